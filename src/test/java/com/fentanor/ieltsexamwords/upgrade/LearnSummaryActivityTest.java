/*
 * Robolectric tests of the topic summary screen. Each test seeds the word database through db()
 * after startHome, opens the summary for one topic id, and reads counts, list rows and dialogs off
 * its views. They cover the progress tab's numbers and medals, the learned and skipped word tabs
 * with a tap opening a word's details, and a fully tested topic being marked complete with its
 * dialog shown only on the first such visit.
 */
package com.fentanor.ieltsexamwords.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentanor.ieltsexamwords.AppTestBase;
import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.upgrade.learn.LearnSummaryActivity;
import com.fentanor.ieltsexamwords.upgrade.model.Topic;
import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class LearnSummaryActivityTest extends AppTestBase {

    /**
     * Idles after launching, so every caller reads the screen only after that step rather than
     * straight after launch.
     */
    private LearnSummaryActivity openSummary(int topicId) {
        LearnSummaryActivity summary = launch(LearnSummaryActivity.class, topicIntent(LearnSummaryActivity.class, topicId));
        idle();
        return summary;
    }

    /**
     * Throws a NullPointerException if id is not found under parent, and a ClassCastException if
     * that view is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void progressTabShowsTheTopicsCountsAndMedals() {
        startHome();
        // Going by the assertions below, the arguments are topic 3, then 2 gold, 1 silver, 4
        // bronze and 3 learned words.
        db().updateTopicInfo(3, 2, 1, 4, 3);
        db().updateNumWordSkipInTopic(3, 1);
        View tab = openSummary(3).findViewById(R.id.frame_container);

        // The expected numbers fit new = total − learned − skipped, so 8 − 3 − 1 = 4.
        assertEquals("8", text(tab, R.id.tv_topic_num_word));
        assertEquals("3", text(tab, R.id.tv_topic_num_learned));
        assertEquals("1", text(tab, R.id.tv_topic_num_skipped));
        assertEquals("4", text(tab, R.id.tv_topic_num_new));
        assertEquals("2", text(tab, R.id.tv_topic_num_gold));
        assertEquals("1", text(tab, R.id.tv_topic_num_silver));
        assertEquals("4", text(tab, R.id.tv_topic_num_bronze));
    }

    @Test
    public void wordTabsListTheirWordsAndATapShowsItsDetails() {
        startHome();
        List<Integer> ids = db().getListWordIdInTopic(0);
        // The first word is left untouched, so the learned tab should list two words and the
        // skipped tab one.
        db().updateWordStatus(ids.get(1), WordInfo.WORD_STATE_TESTED);
        db().updateWordStatus(ids.get(2), WordInfo.WORD_STATE_TESTED);
        db().updateWordStatus(ids.get(3), WordInfo.WORD_STATE_SKIP);
        LearnSummaryActivity summary = openSummary(0);

        summary.findViewById(R.id.menu_word_learn).performClick();
        idle();
        assertTrue(summary.findViewById(R.id.menu_word_learn).isSelected());
        RecyclerView learned = summary.findViewById(R.id.rc_topic_word_list);
        assertEquals(2, learned.getAdapter().getItemCount());
        assertEquals("adolescence", text(row(learned, 0), R.id.tv_word_learn_name));
        row(learned, 1).performClick();
        assertEquals("nurture", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_word_detail_name));

        summary.findViewById(R.id.menu_word_skip).performClick();
        idle();
        RecyclerView skipped = summary.findViewById(R.id.rc_topic_word_list);
        assertEquals(1, skipped.getAdapter().getItemCount());
        assertEquals("sibling rivalry", text(row(skipped, 0), R.id.tv_word_learn_name));
    }

    @Test
    public void aTopicWithNoNewWordLeftIsCompletedOnce() {
        startHome();
        openSummary(1);
        // This may be null if no dialog has been shown yet, and the later assertNotSame then only
        // needs some dialog to appear.
        Dialog none = ShadowDialog.getLatestDialog();
        assertEquals(Topic.TOPIC_STATE_INCOMPLETE, db().getTopicStatus(1));

        for (int id : db().getListWordIdInTopic(1)) db().updateWordStatus(id, WordInfo.WORD_STATE_TESTED);
        openSummary(1);
        Dialog completed = ShadowDialog.getLatestDialog();
        assertNotSame(none, completed);
        assertEquals(app.getString(R.string.topic_completed_title), text(completed.getWindow().getDecorView(), R.id.tv_dialog_practice_title));
        assertEquals(Topic.TOPIC_STATE_COMPLETE, db().getTopicStatus(1));

        openSummary(1);
        // Getting the same dialog object back means the third visit showed none, because a topic
        // that is already complete does not get its completion dialog again.
        assertSame(completed, ShadowDialog.getLatestDialog());
    }
}
