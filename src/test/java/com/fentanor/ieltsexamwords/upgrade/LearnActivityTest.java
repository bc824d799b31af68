/*
 * Runs LearnActivity on topic 0 after Home has filled the database. It checks the first word's
 * fields, the history shortcut and a five-word batch that ends in Practice. It also checks
 * skipping every word, the translate toggle and the sound button.
 */
package com.fentanor.ieltsexamwords.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.fentanor.ieltsexamwords.AppTestBase;
import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.dashboard.tiniDB.TinyDB;
import com.fentanor.ieltsexamwords.upgrade.learn.LearnActivity;
import com.fentanor.ieltsexamwords.upgrade.learn.LearnSummaryActivity;
import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;
import com.fentanor.ieltsexamwords.upgrade.practice.PracticeActivity;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;


public class LearnActivityTest extends AppTestBase {

    /**
     * Home must start first, because only its first run fills the word database that Learn reads.
     */
    private LearnActivity startLearn() {
        startHome();
        return launch(LearnActivity.class, topicIntent(LearnActivity.class, 0));
    }

    private static String text(LearnActivity learn, int id) {
        return ((TextView) learn.findViewById(id)).getText().toString();
    }

    @Test
    public void learningFiveWordsOpensPracticeWithTheirIds() {
        LearnActivity learn = startLearn();
        assertEquals("upbringing", text(learn, R.id.tv_learn_word_name));
        assertEquals("noun", text(learn, R.id.tv_learn_word_type));
        assertEquals("/ˈʌpˌbrɪŋɪŋ/", text(learn, R.id.tv_word_learn_pronun));
        // Long text fields are checked by how they start or by containing the word, not in full.
        assertTrue(text(learn, R.id.tv_learn_word_mean).startsWith("the way a child is cared for"));
        assertTrue(text(learn, R.id.tv_learn_word_example).contains("upbringing"));

        // The history icon starts the summary screen.
        learn.findViewById(R.id.img_show_history).performClick();
        assertEquals(LearnSummaryActivity.class.getName(), screenOf(nextStarted(learn)));

        // Four learns move the counter to 4/5 and show the fifth word of the batch.
        for (int i = 0; i < 4; i++) learn.findViewById(R.id.btn_learn_word).performClick();
        assertEquals("4/5", text(learn, R.id.tv_count_learn));
        assertEquals("formative", text(learn, R.id.tv_learn_word_name));
        // The fifth learn ends the batch: Practice gets the first five word ids in topic order and
        // topic 0, and Learn finishes.
        learn.findViewById(R.id.btn_learn_word).performClick();

        Intent practice = nextStarted(learn);
        assertEquals(PracticeActivity.class.getName(), screenOf(practice));
        assertEquals(db().getListWordIdInTopic(0).subList(0, 5), practice.getIntegerArrayListExtra(Constant.EXTRA_IDS_WORD_LEARN));
        assertEquals(0, practice.getIntExtra(Constant.EXTRA_TOPIC_ID, -1));
        assertTrue(learn.isFinishing());
    }

    @Test
    public void skippingToTheEndWithNothingLearnedOpensTheSummary() {
        LearnActivity learn = startLearn();
        // Topic 0 has 8 words. Skipping all of them without learning any leads to the summary, and
        // both the words and the topic's skip count record the skip.
        for (int i = 0; i < 8; i++) learn.findViewById(R.id.btn_learn_skip_word).performClick();

        Intent summary = nextStarted(learn);
        assertEquals(LearnSummaryActivity.class.getName(), screenOf(summary));
        assertEquals(0, summary.getIntExtra(Constant.EXTRA_TOPIC_ID, -1));
        assertEquals(8, db().getListWordInfoInTopic(0, WordInfo.WORD_STATE_SKIP).size());
        assertEquals(8, db().getNumWordSkippedInTopic(0));
    }

    @Test
    public void translateShowsTheWordInTheChosenLanguageAndBack() {
        startHome();
        LearnActivity english = launch(LearnActivity.class, topicIntent(LearnActivity.class, 0));
        // With no language saved, translate leaves the English word in place.
        english.findViewById(R.id.img_learn_translate).performClick();
        assertEquals("upbringing", text(english, R.id.tv_learn_word_name));

        // The code is saved before launch, so the new Learn reads Vietnamese; each tap then
        // toggles between the translation and the English word.
        new TinyDB(app).putString(Constant.USER_SELECTED_LOCALE_CODE, "vi");
        LearnActivity learn = launch(LearnActivity.class, topicIntent(LearnActivity.class, 0));
        learn.findViewById(R.id.img_learn_translate).performClick();
        assertEquals("sự nuôi dạy", text(learn, R.id.tv_learn_word_name));
        learn.findViewById(R.id.img_learn_translate).performClick();
        assertEquals("upbringing", text(learn, R.id.tv_learn_word_name));
    }

    @Test
    public void soundButtonPlaysTheWordsAudio() {
        LearnActivity learn = startLearn();
        learn.findViewById(R.id.btn_learn_sound).performClick();
        // The player is read from Learn's private field by reflection.
        MediaPlayer player = ReflectionHelpers.getField(learn, "mMediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // played is a fresh list for each test, so exactly one source means the tap set one audio
        // file.
        assertEquals(1, played.size());
    }
}
