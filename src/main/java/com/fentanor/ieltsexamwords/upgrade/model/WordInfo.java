/*
 * Carries one word's id, topic id, text fields, media asset paths and a status code, set and read
 * through plain accessors. LearnSummaryActivity shows the text, loads the thumbnail path with
 * Glide, plays the audio path from assets and passes WORD_STATE_NEW when asking the database for a
 * topic's new words.
 */
package com.fentanor.ieltsexamwords.upgrade.model;

public class WordInfo {

    /**
     * Word status codes 1 to 4; the default mWordStatus of 1 means a new WordInfo starts as
     * WORD_STATE_NEW.
     */
    public static final int WORD_STATE_NEW = 1;
    public static final int WORD_STATE_SKIP = 2;
    public static final int WORD_STATE_LEARNING = 3;
    public static final int WORD_STATE_TESTED = 4;

    /**
     * Word ids are long while topic ids are int, matching the long wordId passed to
     * getTranslatedWord.
     */
    private long mWordId;
    private int mTopicId;

    /**
     * Every text and path field starts as an empty string, so an unset audio path is "" and gets
     * past the null check in playWordSound.
     */
    private String mWordName = "";
    private String mWordType = "";
    private String mWordPronun = "";
    private String mWordDefinition = "";
    private String mWordLocaleMeaning = "";
    private String mWordExample = "";
    private String mWordThumbnailPath = "";
    private String mWordAudioPath = "";

    private int mWordStatus = 1;

    public void setWordId(long wordId) {
        this.mWordId = wordId;
    }

    public long getWordId() {
        return mWordId;
    }

    public void setTopicId(int topicId) {
        this.mTopicId = topicId;
    }

    public void setWordName(String wordName) {
        this.mWordName = wordName;
    }

    public void setWordType(String wordType) {
        this.mWordType = wordType;
    }

    public void setWordPronun(String wordPronun) {
        this.mWordPronun = wordPronun;
    }

    public void setWordDefinition(String wordDefinition) {
        this.mWordDefinition = wordDefinition;
    }

    public void setWordLocaleMeaning(String wordLocaleMeaning) {
        this.mWordLocaleMeaning = wordLocaleMeaning;
    }

    public void setWordExample(String wordExample) {
        this.mWordExample = wordExample;
    }

    public void setWordThumbnailPath(String wordThumbnailPath) {
        this.mWordThumbnailPath = wordThumbnailPath;
    }

    public void setWordAudioPath(String wordAudioPath) {
        this.mWordAudioPath = wordAudioPath;
    }

    public void setWordStatus(int wordStatus) {
        this.mWordStatus = wordStatus;
    }

    public int getTopicId() {
        return mTopicId;
    }

    public String getWordName() {
        return mWordName;
    }

    public String getWordType() {
        return mWordType;
    }

    public String getWordPronun() {
        return mWordPronun;
    }

    public String getWordDefinition() {
        return mWordDefinition;
    }

    public String getWordLocaleMeaning() {
        return mWordLocaleMeaning;
    }

    public String getWordExample() {
        return mWordExample;
    }

    public String getWordThumbnailPath() {
        return mWordThumbnailPath;
    }

    public String getWordAudioPath() {
        return mWordAudioPath;
    }

    public int getWordStatus() {
        return mWordStatus;
    }
}
