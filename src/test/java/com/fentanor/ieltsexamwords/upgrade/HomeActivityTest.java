/*
 * Drives HomeActivity end to end on the bundled assets. It covers the first-run database fill, the
 * progress each topic row shows, where a tap leads and how the last-active marker follows it, and
 * the rating dialog on leaving.
 */
package com.fentanor.ieltsexamwords.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentanor.ieltsexamwords.AppTestBase;
import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.upgrade.database.DatabaseAdapter;
import com.fentanor.ieltsexamwords.upgrade.home.HomeActivity;
import com.fentanor.ieltsexamwords.upgrade.learn.LearnActivity;
import com.fentanor.ieltsexamwords.upgrade.learn.LearnSummaryActivity;
import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;
import com.fentanor.ieltsexamwords.upgrade.setting.SettingActivity;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;
import com.misavo.crop.dialog.RateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void firstStartFillsTheWordDatabaseOnce() {
        // Two starts in one test: the second must find the flag set and add no words, so the
        // totals stay at 19 topics and 152 words.
        startHome();
        startHome();
        DatabaseAdapter db = db();
        assertEquals(19, db.getAllTopic().size());
        int words = 0;
        for (int topicId = 0; topicId < 19; topicId++) words += db.getListWordIdInTopic(topicId).size();
        assertEquals(152, words);

        // The first word of topic 0 shows where each column comes from: the first text lines, the
        // first sorted picture and audio file, and a translation where a locale file exists.
        // German has none, so its value is null.
        int firstId = db.getListWordIdInTopic(0).get(0);
        WordInfo first = db.getBasicWordInfo(firstId);
        assertEquals("upbringing", first.getWordName());
        assertEquals("noun", first.getWordType());
        assertEquals("file:///android_asset/ielts1/imgback/01.png", first.getWordThumbnailPath());
        assertEquals("ielts1/audious/01.ogg", first.getWordAudioPath());
        assertEquals("sự nuôi dạy", db.getTranslatedWord(firstId, "vi_Vietnamese"));
        assertEquals("éducation", db.getTranslatedWord(firstId, "fr_French"));
        assertNull(db.getTranslatedWord(firstId, "de_German"));
        // Folder ielts10 holds topic 9.
        assertEquals("civilization", db.getWordNameById(db.getListWordIdInTopic(9).get(0)));
        assertEquals("World History", db.getTopicInfo(9).getTopicName());
    }

    @Test
    public void listShowsEachTopicsProgressAndTheLastActiveOne() {
        startHome();
        // These updates leave topic 2 with four of its eight words done, skipped ones included, so
        // the row shows 4/8 and 4 * 100 / 8 = 50%.
        db().updateTopicInfo(2, 0, 0, 0, 3);
        db().updateNumWordSkipInTopic(2, 1);
        // The second start reloads the topics in onResume without filling the database again.
        RecyclerView list = startHome().findViewById(R.id.home_rc_list_lesson);

        assertEquals(19, list.getAdapter().getItemCount());
        View space = row(list, 2);
        assertEquals("Space Exploration", text(space, R.id.home_tv_lesson_name));
        assertEquals("4/8", text(space, R.id.home_tv_topic_rate_completed));
        assertEquals("50%", text(space, R.id.home_tv_topic_percent_completed));
        assertEquals("0/8", text(row(list, 0), R.id.home_tv_topic_rate_completed));
    }

    @Test
    public void tapOpensLearnWhileTheTopicHasNewWordsElseItsSummary() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        RecyclerView list = home.findViewById(R.id.home_rc_list_lesson);
        // Nothing is saved yet, so the last-active id is 0 and no row is marked.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.home_topic_indicator).getVisibility());

        // Topic 1 still has new words, so the tap goes to Learn with the zero-based id 1.
        row(list, 1).performClick();
        Intent learn = nextStarted(home);
        assertEquals(LearnActivity.class.getName(), screenOf(learn));
        assertEquals(1, learn.getIntExtra(Constant.EXTRA_TOPIC_ID, -1));
        assertEquals("Health", learn.getStringExtra(Constant.EXTRA_TOPIC_NAME));
        // Back on Home, the tapped topic is marked as the last active one.
        controller.pause().stop().restart().start().resume();
        // The resume rereads the saved "2" and redraws, which marks row 1 only.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.home_topic_indicator).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.home_topic_indicator).getVisibility());

        // With every topic-0 word skipped, none is new, so the tap opens the summary.
        for (int id : db().getListWordIdInTopic(0)) db().updateWordStatus(id, WordInfo.WORD_STATE_SKIP);
        row(list, 0).performClick();
        Intent summary = nextStarted(home);
        assertEquals(LearnSummaryActivity.class.getName(), screenOf(summary));
        assertEquals(0, summary.getIntExtra(Constant.EXTRA_TOPIC_ID, -1));

        home.findViewById(R.id.home_btn_setting).performClick();
        assertEquals(SettingActivity.class.getName(), screenOf(nextStarted(home)));
    }

    @Test
    public void leavingAsksForARatingUntilTheUserHasRated() {
        HomeActivity home = startHome();
        // Not rated yet: back shows the rating dialog and Home stays open.
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        assertFalse(home.isFinishing());

        // Answering closes Home through the finish callback and opens the store's market link for
        // the app's package.
        rate.findViewById(R.id.tv_rate).performClick();
        assertTrue(home.isFinishing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.fentanor.ieltsexamwords", store.getDataString());

        // The rated state outlives the first Home: back now finishes at once and no new dialog is
        // created.
        HomeActivity again = startHome();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
