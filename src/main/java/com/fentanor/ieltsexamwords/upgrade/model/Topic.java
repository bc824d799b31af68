/*
 * Holds one topic's id, English and localized names, counts of total, completed and skipped words,
 * a status code and three medal counts, all filled through setters and read back through getters
 * with no checks or derived values.
 */
package com.fentanor.ieltsexamwords.upgrade.model;

public class Topic {

    /**
     * Status codes kept in mTopicStatus; LearnSummaryActivity compares the database status with
     * TOPIC_STATE_COMPLETE. A new Topic holds 0, which matches none of these until setTopicStatus
     * is called.
     */
    public static final int TOPIC_STATE_INVALID = -1;
    public static final int TOPIC_STATE_INCOMPLETE = 1;
    public static final int TOPIC_STATE_COMPLETE = 2;

    private int mTopicId;
    /**
     * Names start as empty strings, so the getters return "" rather than null unless a setter
     * stores null.
     */
    private String mTopicName = "";
    private String mTopicNameLocale = "";

    private int mNumWord;
    private int mNumWordCompleted;
    private int mNumWordSkip;

    private int mTopicStatus;

    /**
     * Medal counts start at 0 and change only through their setters.
     */
    private int mNumBronzeMedal = 0;
    private int mNumSilverMedal = 0;
    private int mNumGoldMedal = 0;

    public void setTopicId(int topicId) {
        this.mTopicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.mTopicName = topicName;
    }

    public void setTopicNameLocale(String topicNameLocale) {
        this.mTopicNameLocale = topicNameLocale;
    }

    public void setNumWord(int numWord) {
        this.mNumWord = numWord;
    }

    public void setNumWordCompleted(int numWordCompleted) {
        this.mNumWordCompleted = numWordCompleted;
    }

    public void setNumWordSkip(int numWordSkip) {
        this.mNumWordSkip = numWordSkip;
    }

    public int getmTopicId() {
        return mTopicId;
    }

    public String getTopicName() {
        return mTopicName;
    }

    public String getTopicNameLocale() {
        return mTopicNameLocale;
    }

    public int getNumWord() {
        return mNumWord;
    }

    public int getNumWordCompleted() {
        return mNumWordCompleted;
    }

    public int getNumWordSkip() {
        return mNumWordSkip;
    }

    public void setTopicStatus(int topicStatus) {
        this.mTopicStatus = topicStatus;
    }

    public int getTopicStatus() {
        return mTopicStatus;
    }

    public int getNumBronzeMedal() {
        return mNumBronzeMedal;
    }

    public int getNumSilverMedal() {
        return mNumSilverMedal;
    }

    public int getNumGoldMedal() {
        return mNumGoldMedal;
    }

    public void setNumBronzeMedal(int numBronzeMedal) {
        this.mNumBronzeMedal = numBronzeMedal;
    }

    public void setNumSilverMedal(int numSilverMedal) {
        this.mNumSilverMedal = numSilverMedal;
    }

    public void setNumGoldMedal(int numGoldMedal) {
        this.mNumGoldMedal = numGoldMedal;
    }
}
