/*
 * Keeps vocabulary topics and their words in a local SQLite file and gives the app one method per
 * read or write it needs. The helper creates two tables. TOPIC holds per-topic progress counters
 * and medal counts. WORD_INFO holds each word's text, media paths, a status number and one
 * translation column per language, and links to its topic through the TopicId column. Every public
 * data method opens the database with getWritableDatabase, runs one insert, update or query, and
 * closes the database in a finally block, so calls share no open handle and need no set order.
 * Errors inside the try blocks are printed rather than thrown, and the caller gets the method's
 * fallback value instead.
 */
package com.fentanor.ieltsexamwords.upgrade.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fentanor.ieltsexamwords.upgrade.model.Topic;
import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper runs onCreate only when the database file does not yet exist; on later opens it
 * compares the stored version with DATABASE_VERSION to pick onUpgrade or onDowngrade.
 */
public class DatabaseAdapter extends SQLiteOpenHelper {
    /**
     * The version is written into the file when it is created; opening with a different number
     * routes through onUpgrade or onDowngrade, and both leave the existing tables as they are.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "IeltsWord.db";
    /**
     * Some queries below spell out TOPIC and WORD_INFO as literals instead of using these
     * constants, so renaming a table means editing those query strings as well.
     */
    private static final String TOPIC = "TOPIC";
    private static final String WORD_INFO = "WORD_INFO";

    public DatabaseAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Here "id integer PRIMARY KEY" aliases SQLite's rowid, so the value returned by
        // insertOrThrow in createWordInfo is this id, and the word_id arguments taken by the later
        // word methods refer to it. Each translation column is named by a language code and a
        // language name, which is the name getTranslatedWord expects as db_colum.
        String TABLE_WORD_INFO = "CREATE TABLE " + WORD_INFO + "\n"
                + "  (\n"
                + "    id        integer PRIMARY KEY,\n"
                + "    TopicId   integer,\n"
                + "    WordName   text,\n"
                + "    WordType text,\n"
                + "    WordPronun text,\n"
                + "    WordDefinition text,\n"
                + "    WordExample text,\n"
                + "    WordThumbnailPath text,\n"
                + "    WordAudioPath text,\n"
                + "    WordStatus integer,\n"
                + "    af_Afrikaans text,\n"
                + "    ar_Arabic text,\n"
                + "    bn_Bengali text,\n"
                + "    bs_Bosnian text,\n"
                + "    bg_Bulgarian text,\n"
                + "    ca_Catalan text,\n"
                + "    CN_Chinese_Simplified text,\n"
                + "    TW_Chinese_Traditional text,\n"
                + "    hr_Croatian text,\n"
                + "    cs_Czech text,\n"
                + "    da_Danish text,\n"
                + "    nl_Dutch text,\n"
                + "    et_Estonian text,\n"
                + "    fi_Finnish text,\n"
                + "    fr_French text,\n"
                + "    de_German text,\n"
                + "    el_Greek text,\n"
                + "    ht_Haitian_Creole text,\n"
                + "    iw_Hebrew text,\n"
                + "    hi_Hindi text,\n"
                + "    hu_Hungarian text,\n"
                + "    is_Icelandic text,\n"
                + "    id_Indonesian text,\n"
                + "    it_Italian text,\n"
                + "    ja_Japanese text,\n"
                + "    ko_Korean text,\n"
                + "    lv_Latvian text,\n"
                + "    lt_Lithuanian text,\n"
                + "    mg_Malagasy text,\n"
                + "    ms_Malay text,\n"
                + "    mt_Maltese text,\n"
                + "    no_Norwegian text,\n"
                + "    fa_Persian text,\n"
                + "    pl_Polish text,\n"
                + "    pt_Portuguese text,\n"
                + "    ro_Romanian text,\n"
                + "    ru_Russian text,\n"
                + "    sm_Samoan text,\n"
                + "    sr_Serbian text,\n"
                + "    sk_Slovak text,\n"
                + "    sl_Slovenian text,\n"
                + "    es_Spanish text,\n"
                + "    sw_Swahili text,\n"
                + "    sv_Swedish text,\n"
                + "    ta_Tamil text,\n"
                + "    th_Thai text,\n"
                + "    tr_Turkish text,\n"
                + "    uk_Ukrainian text,\n"
                + "    ur_Urdu text,\n"
                + "    vi_Vietnamese text,\n"
                + "    cy_Welsh text\n"
                + "  )";
        // WORD_INFO is created before TOPIC; neither table declares a foreign key, so the order
        // carries no constraint.
        db.execSQL(TABLE_WORD_INFO);
        // In TOPIC, id is the row key, while TopicId is a separate number supplied by the caller,
        // and every topic lookup and update filters on TopicId. The schema does not make TopicId
        // unique: the readers take only the first matching row, and the updaters change every
        // matching row.
        String TABLE_TOPIC = "CREATE TABLE " + TOPIC + "\n"
                + "  (\n"
                + "    id        integer PRIMARY KEY,\n"
                + "    TopicId   integer,\n"
                + "    TopicName   text,\n"
                + "    TopicNameLocale    text,\n"
                + "    NumWord      integer,\n"
                + "    NumWordComplete      integer,\n"
                + "    NumWordSkip      integer,\n"
                + "    TopicStatus      integer,\n"
                + "    TopicWordIdLearning  integer,\n"
                + "    BronzeMedal  integer,\n"
                + "    SilverMedal  integer,\n"
                + "    GoldMedal  integer\n"
                + "  )";
        db.execSQL(TABLE_TOPIC);
    }

    /**
     * With an empty body, a version bump keeps the old tables and data unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws, so this empty override lets a file with a
     * higher stored version open without error and unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts one TOPIC row with its progress counters and all three medal counts set to 0. It
     * returns the new row's id, which is not the TopicId passed in, or -1 if the insert failed.
     */
    public long createTopic(int topicId, String topicName, String topicNameLocale, int numWord, int topicStatus, int topicWordIdLearning) {
        long rowId = -1;
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("TopicId", topicId);
            values.put("TopicName", topicName);
            values.put("TopicNameLocale", topicNameLocale);
            values.put("NumWord", numWord);
            values.put("NumWordComplete", 0);
            values.put("NumWordSkip", 0);
            values.put("TopicStatus", topicStatus);
            values.put("TopicWordIdLearning", topicWordIdLearning);
            values.put("BronzeMedal", 0);
            values.put("SilverMedal", 0);
            values.put("GoldMedal", 0);
            // insertOrThrow is used so that a failure reaches the catch block and rowId keeps its
            // -1.
            rowId = database.insertOrThrow(TOPIC, null, values);
        } catch (Exception e) {
            // The failure is only printed; the -1 set above is what tells the caller that nothing
            // was stored.
            e.printStackTrace();
        } finally {
            database.close();
        }
        return rowId;
    }

    /**
     * Returns the TopicStatus of the first row with this TopicId. The -1 default comes back both
     * when no such row exists and when reading fails.
     */
    public int getTopicStatus(int topicId) {
        int status = -1;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT TopicStatus FROM TOPIC WHERE TopicId=" + topicId, null);
        try {
            if (cursor.moveToFirst()) {
                // getColumnIndex gives -1 for a name missing from the result; getInt would then
                // throw, the catch prints it, and status stays -1.
                status = cursor.getInt(cursor.getColumnIndex("TopicStatus"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return status;
    }

    /**
     * Overwrites TopicStatus on every row matching topic_id. If no row matches, nothing changes
     * and no error is reported.
     */
    public void updateTopicStatus(int topic_id, int topic_stt) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("TopicStatus", topic_stt);
            database.update(TOPIC, contentValues, "TopicId=?", new String[]{String.valueOf(topic_id)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Builds a Topic from the first row with this TopicId, or returns null when there is none. The
     * id is copied from the argument. TopicNameLocale and TopicWordIdLearning are not read here,
     * so those Topic fields keep whatever defaults Topic gives them.
     */
    public Topic getTopicInfo(int topicId) {
        Topic topic = null;
        SQLiteDatabase database = this.getWritableDatabase();
        String query = "SELECT * FROM TOPIC WHERE TopicId=" + topicId;
        Cursor cursor = database.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                topic = new Topic();
                topic.setTopicId(topicId);
                topic.setNumWord(cursor.getInt(cursor.getColumnIndex("NumWord")));
                topic.setNumWordSkip(cursor.getInt(cursor.getColumnIndex("NumWordSkip")));
                topic.setNumWordCompleted(cursor.getInt(cursor.getColumnIndex("NumWordComplete")));
                topic.setTopicName(cursor.getString(cursor.getColumnIndex("TopicName")));
                topic.setNumBronzeMedal(cursor.getInt(cursor.getColumnIndex("BronzeMedal")));
                topic.setNumSilverMedal(cursor.getInt(cursor.getColumnIndex("SilverMedal")));
                topic.setNumGoldMedal(cursor.getInt(cursor.getColumnIndex("GoldMedal")));
                topic.setTopicStatus(cursor.getInt(cursor.getColumnIndex("TopicStatus")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return topic;
    }

    /**
     * Returns the stored NumWordSkip for the topic. The default 0 also covers a missing topic and
     * a failed read, so a caller cannot tell those cases from a real count of zero.
     */
    public int getNumWordSkippedInTopic(int topic_id) {
        int num = 0;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT NumWordSkip FROM TOPIC WHERE TopicId=" + topic_id, null);
        try {
            if (cursor.moveToFirst()) {
                num = cursor.getInt(cursor.getColumnIndex("NumWordSkip"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return num;
    }

    /**
     * Writes an absolute count, not an increment. A caller that adds one skip reads the count
     * first with getNumWordSkippedInTopic, for example 3, then passes 4 here. Each of the two
     * calls opens and closes the database on its own.
     */
    public void updateNumWordSkipInTopic(int topic_id, int num) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("NumWordSkip", num);
            database.update(TOPIC, contentValues, "TopicId=?", new String[]{String.valueOf(topic_id)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Replaces the three medal counts and NumWordComplete with the given absolute values on every
     * row with this TopicId. NumWordSkip, TopicStatus and NumWord are left untouched.
     */
    public void updateTopicInfo(int topicId, int goldMedal, int silverMedal, int bronzeMedal, int numWordComplete) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("GoldMedal", goldMedal);
            contentValues.put("SilverMedal", silverMedal);
            contentValues.put("BronzeMedal", bronzeMedal);
            contentValues.put("NumWordComplete", numWordComplete);
            database.update(TOPIC, contentValues, "TopicId=?", new String[]{String.valueOf(topicId)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Returns one Topic per TOPIC row, in the order the query yields them, with the id, names,
     * counters and status filled in. Medal counts are not read here; getTopicInfo reads them for a
     * single topic.
     */
    public List<Topic> getAllTopic() {
        List<Topic> topicList = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TOPIC, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Topic topic = new Topic();
                    topic.setTopicId(cursor.getInt(cursor.getColumnIndex("TopicId")));
                    topic.setTopicName(cursor.getString(cursor.getColumnIndex("TopicName")));
                    topic.setTopicNameLocale(cursor.getString(cursor.getColumnIndex("TopicNameLocale")));
                    topic.setNumWord(cursor.getInt(cursor.getColumnIndex("NumWord")));
                    topic.setNumWordCompleted(cursor.getInt(cursor.getColumnIndex("NumWordComplete")));
                    topic.setNumWordSkip(cursor.getInt(cursor.getColumnIndex("NumWordSkip")));
                    topic.setTopicStatus(cursor.getInt(cursor.getColumnIndex("TopicStatus")));

                    topicList.add(topic);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Clearing on failure means the caller gets either every topic or an empty list, never
            // the rows read before the error.
            topicList.clear();
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return topicList;
    }

    /**
     * Inserts one WORD_INFO row. Each parameter is stored under the column of the same name, and a
     * null String is stored as SQL NULL. The return value is the new row's id, which
     * updateWordStatus, getTranslatedWord, getBasicWordInfo and getWordNameById take as their word
     * id, or -1 on failure.
     */
    public long createWordInfo(int topicId, String wordName, String wordType, String wordPronun, String wordDefinition, String wordExample, String wordThumbnailPath, String wordAudioPath, int wordStatus, String af_Afrikaans, String ar_Arabic, String bn_Bengali, String bs_Bosnian, String bg_Bulgarian, String ca_Catalan, String CN_Chinese_Simplified, String TW_Chinese_Traditional, String hr_Croatian, String cs_Czech, String da_Danish, String nl_Dutch, String et_Estonian, String fi_Finnish, String fr_French, String de_German, String el_Greek, String ht_Haitian_Creole, String iw_Hebrew, String hi_Hindi, String hu_Hungarian, String is_Icelandic, String id_Indonesian, String it_Italian, String ja_Japanese, String ko_Korean, String lv_Latvian, String lt_Lithuanian, String mg_Malagasy, String ms_Malay, String mt_Maltese, String no_Norwegian, String fa_Persian, String pl_Polish, String pt_Portuguese, String ro_Romanian, String ru_Russian, String sm_Samoan, String sr_Serbian, String sk_Slovak, String sl_Slovenian, String es_Spanish, String sw_Swahili, String sv_Swedish, String ta_Tamil, String th_Thai, String tr_Turkish, String uk_Ukrainian, String ur_Urdu, String vi_Vietnamese, String cy_Welsh) {
        long rowId = -1;
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("TopicId", topicId);
            values.put("WordName", wordName);
            values.put("WordType", wordType);
            values.put("WordPronun", wordPronun);
            values.put("WordDefinition", wordDefinition);
            values.put("WordExample", wordExample);
            values.put("WordThumbnailPath", wordThumbnailPath);
            values.put("WordAudioPath", wordAudioPath);
            values.put("WordStatus", wordStatus);
            values.put("af_Afrikaans", af_Afrikaans);
            values.put("ar_Arabic", ar_Arabic);
            values.put("bn_Bengali", bn_Bengali);
            values.put("bs_Bosnian", bs_Bosnian);
            values.put("bg_Bulgarian", bg_Bulgarian);
            values.put("ca_Catalan", ca_Catalan);
            values.put("CN_Chinese_Simplified", CN_Chinese_Simplified);
            values.put("TW_Chinese_Traditional", TW_Chinese_Traditional);
            values.put("hr_Croatian", hr_Croatian);
            values.put("cs_Czech", cs_Czech);
            values.put("da_Danish", da_Danish);
            values.put("nl_Dutch", nl_Dutch);
            values.put("et_Estonian", et_Estonian);
            values.put("fi_Finnish", fi_Finnish);
            values.put("fr_French", fr_French);
            values.put("de_German", de_German);
            values.put("el_Greek", el_Greek);
            values.put("ht_Haitian_Creole", ht_Haitian_Creole);
            values.put("iw_Hebrew", iw_Hebrew);
            values.put("hi_Hindi", hi_Hindi);
            values.put("hu_Hungarian", hu_Hungarian);
            values.put("is_Icelandic", is_Icelandic);
            values.put("id_Indonesian", id_Indonesian);
            values.put("it_Italian", it_Italian);
            values.put("ja_Japanese", ja_Japanese);
            values.put("ko_Korean", ko_Korean);
            values.put("lv_Latvian", lv_Latvian);
            values.put("lt_Lithuanian", lt_Lithuanian);
            values.put("mg_Malagasy", mg_Malagasy);
            values.put("ms_Malay", ms_Malay);
            values.put("mt_Maltese", mt_Maltese);
            values.put("no_Norwegian", no_Norwegian);
            values.put("fa_Persian", fa_Persian);
            values.put("pl_Polish", pl_Polish);
            values.put("pt_Portuguese", pt_Portuguese);
            values.put("ro_Romanian", ro_Romanian);
            values.put("ru_Russian", ru_Russian);
            values.put("sm_Samoan", sm_Samoan);
            values.put("sr_Serbian", sr_Serbian);
            values.put("sk_Slovak", sk_Slovak);
            values.put("sl_Slovenian", sl_Slovenian);
            values.put("es_Spanish", es_Spanish);
            values.put("sw_Swahili", sw_Swahili);
            values.put("sv_Swedish", sv_Swedish);
            values.put("ta_Tamil", ta_Tamil);
            values.put("th_Thai", th_Thai);
            values.put("tr_Turkish", tr_Turkish);
            values.put("uk_Ukrainian", uk_Ukrainian);
            values.put("ur_Urdu", ur_Urdu);
            values.put("vi_Vietnamese", vi_Vietnamese);
            values.put("cy_Welsh", cy_Welsh);
            // As in createTopic, the throwing insert sends a failure to the catch, so rowId stays
            // -1.
            rowId = database.insertOrThrow(WORD_INFO, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return rowId;
    }

    /**
     * Returns true only when the update changed a row. Since id is the primary key, at most one
     * row can match, so false means no word has that id or the update failed.
     */
    public boolean updateWordStatus(long word_id, int status) {
        boolean isSuccess = false;
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("WordStatus", status);
            // update returns the number of rows changed; comparing it with 0 turns that count into
            // the success flag.
            isSuccess = database.update(WORD_INFO, contentValues, "id=?", new String[]{String.valueOf(word_id)}) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return isSuccess;
    }

    /**
     * db_colum names one translation column, for example "fr_French". The name is placed in the
     * SELECT text and used again to find the column index. The result is null when no word has
     * this id, when the read fails, or when that column holds NULL for the word.
     */
    public String getTranslatedWord(long word_id, String db_colum) {
        String translatedWord = null;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT " + db_colum + " FROM WORD_INFO WHERE id=" + word_id, null);
        try {
            if (cursor.moveToFirst()) {
                translatedWord = cursor.getString(cursor.getColumnIndex(db_colum));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return translatedWord;
    }

    /**
     * Reads only the seven descriptive columns of one word into a WordInfo with its id set from
     * the argument. Topic and status are not filled in. Returns null when the id matches no row or
     * reading fails.
     */
    public WordInfo getBasicWordInfo(long word_id) {
        WordInfo wordInfo;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT WordName, WordType, WordPronun, WordDefinition, WordExample, WordThumbnailPath, WordAudioPath FROM " + WORD_INFO + " WHERE id=" + word_id, null);
        try {
            if (cursor.moveToFirst()) {
                wordInfo = new WordInfo();
                wordInfo.setWordId(word_id);
                wordInfo.setWordName(cursor.getString(cursor.getColumnIndex("WordName")));
                wordInfo.setWordType(cursor.getString(cursor.getColumnIndex("WordType")));
                wordInfo.setWordPronun(cursor.getString(cursor.getColumnIndex("WordPronun")));
                wordInfo.setWordDefinition(cursor.getString(cursor.getColumnIndex("WordDefinition")));
                wordInfo.setWordExample(cursor.getString(cursor.getColumnIndex("WordExample")));
                wordInfo.setWordThumbnailPath(cursor.getString(cursor.getColumnIndex("WordThumbnailPath")));
                wordInfo.setWordAudioPath(cursor.getString(cursor.getColumnIndex("WordAudioPath")));
            } else {
                // The early return still runs the finally block, so the cursor and database are
                // closed on this path too.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The WordInfo being built is discarded, so a failure never yields a half-filled
            // object.
            return null;
        } finally {
            cursor.close();
            database.close();
        }
        return wordInfo;
    }

    /**
     * Selects the words of one topic that have exactly the given status. Because both values are
     * part of the WHERE clause, every row matches them, so topicId and status are set from the
     * arguments instead of being read from the cursor.
     */
    public List<WordInfo> getListWordInfoInTopic(int topic_id, int word_stt) {
        List<WordInfo> wordInfoList = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM WORD_INFO WHERE TopicId=" + topic_id + " AND WordStatus=" + word_stt, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    WordInfo wordInfo = new WordInfo();
                    wordInfo.setWordId(cursor.getLong(cursor.getColumnIndex("id")));
                    wordInfo.setTopicId(topic_id);
                    wordInfo.setWordStatus(word_stt);
                    wordInfo.setWordName(cursor.getString(cursor.getColumnIndex("WordName")));
                    wordInfo.setWordType(cursor.getString(cursor.getColumnIndex("WordType")));
                    wordInfo.setWordPronun(cursor.getString(cursor.getColumnIndex("WordPronun")));
                    wordInfo.setWordDefinition(cursor.getString(cursor.getColumnIndex("WordDefinition")));
                    wordInfo.setWordExample(cursor.getString(cursor.getColumnIndex("WordExample")));
                    wordInfo.setWordThumbnailPath(cursor.getString(cursor.getColumnIndex("WordThumbnailPath")));
                    wordInfo.setWordAudioPath(cursor.getString(cursor.getColumnIndex("WordAudioPath")));

                    wordInfoList.add(wordInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // As in getAllTopic, a failure yields an empty list rather than the words read before
            // it.
            wordInfoList.clear();
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return wordInfoList;
    }

    /**
     * Collects the ids of every word in the topic regardless of status. Each id is read as a long
     * and cast to int, so an id above Integer.MAX_VALUE would wrap. Unlike the other list readers,
     * the catch does not clear the list, so a failure can return the ids read before it.
     */
    public List<Integer> getListWordIdInTopic(int topic_id) {
        List<Integer> wordIdList = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT id FROM WORD_INFO WHERE TopicId=" + topic_id, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    wordIdList.add((int) cursor.getLong(cursor.getColumnIndex("id")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return wordIdList;
    }

    /**
     * Returns the word's name, or the empty-string default when no row has this id or the read
     * fails. A row whose WordName is NULL yields null instead.
     */
    public String getWordNameById(long wordId) {
        String wordName = "";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT WordName FROM WORD_INFO WHERE id=" + wordId, null);
        try {
            if (cursor.moveToFirst()) {
                wordName = cursor.getString(cursor.getColumnIndex("WordName"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        return wordName;
    }
}
