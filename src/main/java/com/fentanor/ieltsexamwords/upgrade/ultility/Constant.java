/*
 * Shared keys and limits: preference keys read and written through TinyDB (AssetFileUlti uses
 * USER_SELECTED_LOCALE_CODE), intent extra keys and a request code.
 */
package com.fentanor.ieltsexamwords.upgrade.ultility;

public abstract class Constant {

    public final static String POLICY_URL = "https://policy.example/privacy";

    public final static String USER_SELECTED_LOCALE_CODE    = "USER_SELECTED_LOCALE_CODE";
    public final static String USER_RATE_APP_FLAG           = "USER_RATE_APP_FLAG";
    public final static String USER_QUOTE_ID                = "USER_QUOTE_ID";

    public final static String LAST_LEARNING_TOPIC_ID       = "LAST_LEARNING_TOPIC_ID";

    /**
     * The stored key is WORD_DATA_CREATED, without the _FLAG suffix of the constant's name.
     */
    public final static String WORD_DATA_CREATED_FLAG       = "WORD_DATA_CREATED";

    public final static int MAX_WORD_LEARN = 5;
    public static final String EXTRA_BUNDLE_TOPIC_ID        = "extra_bundle_topic_id";
    /**
     * Holds the same string as EXTRA_TOPIC_NAME, so both constants address the same extra.
     */
    public static final String EXTRA_BUNDLE_TOPIC_NAME      = "extra_topic_name";

    public static final String EXTRA_TOPIC_ID                = "extra_topic_id";
    public static final String EXTRA_TOPIC_NAME              = "extra_topic_name";
    public static final String EXTRA_IDS_WORD_LEARN          = "extra_ids_word_learn";
    public static final String EXTRA_SELECTED_LANGUAGE       = "extra_selected_lang";


    public static final int REQ_CHANGE_LANGUAGE = 200;
}
