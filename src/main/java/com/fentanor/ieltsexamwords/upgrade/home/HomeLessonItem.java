/*
 * Holds a lesson's display name, id and thumbnail drawable resource id; the name and id can be
 * changed after construction.
 */
package com.fentanor.ieltsexamwords.upgrade.home;

public class HomeLessonItem {
    private String lessonName;
    private int lessonId;
    /**
     * Set only through the constructor, since no setter exists for it.
     */
    private int lessonThumbnailResId;

    public HomeLessonItem(String lessonName, int lessonId, int lessonThumbnailResId) {
        this.lessonName = lessonName;
        this.lessonId = lessonId;
        this.lessonThumbnailResId = lessonThumbnailResId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getLessonThumbnailResId() {
        return lessonThumbnailResId;
    }
}
