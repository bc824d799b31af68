/*
 * Robolectric tests of the practice screen, which shows a definition and offers three word names.
 * startPractice sends word ids of topic 0 and maps every definition of that topic to its name, so
 * askedWord can tell which word a question is about. answer then picks the right or a wrong option
 * by comparing option text to that name and presses check. Tests drive rounds of five right
 * answers through the bronze, silver and gold or rating dialogs, then check medals and word states
 * in db(), started intents, played sounds, toasts for bad intents and the detail dialog.
 */
package com.fentanor.ieltsexamwords.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fentanor.ieltsexamwords.AppTestBase;
import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.dashboard.tiniDB.TinyDB;
import com.fentanor.ieltsexamwords.upgrade.learn.LearnSummaryActivity;
import com.fentanor.ieltsexamwords.upgrade.model.Topic;
import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;
import com.fentanor.ieltsexamwords.upgrade.practice.PracticeActivity;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public class PracticeActivityTest extends AppTestBase {
    /**
     * The three answer options, in the order answer() scans them.
     */
    private static final int[] ANSWERS = {R.id.tv_answer_1, R.id.tv_answer_2, R.id.tv_answer_3};
    /**
     * Filled from every word of topic 0, so askedWord can turn the shown definition back into a
     * name. If two words shared a definition, only the later name would stay.
     */
    private final Map<String, String> nameByDefinition = new HashMap<>();
    private ArrayList<Integer> ids;

    /** Practises the topic's first five words, after any ids given. */
    private ActivityController<PracticeActivity> startPractice(Integer... before) {
        startHome();
        // With no arguments List.of gives an empty list, so ids holds just the five topic words.
        // For example, startPractice(99999) gives [99999, w0, w1, w2, w3, w4].
        ids = new ArrayList<>(List.of(before));
        // Topic 0 must hold at least five words, or subList throws an IndexOutOfBoundsException.
        ids.addAll(db().getListWordIdInTopic(0).subList(0, 5));
        // Maps every word of the topic, not only the five practised, because the offered wrong
        // options are checked against this map too.
        for (int id : db().getListWordIdInTopic(0)) {
            WordInfo word = db().getBasicWordInfo(id);
            nameByDefinition.put(word.getWordDefinition(), word.getWordName());
        }
        // ids is an ArrayList because putIntegerArrayListExtra takes one.
        Intent intent = topicIntent(PracticeActivity.class, 0).putIntegerArrayListExtra(Constant.EXTRA_IDS_WORD_LEARN, ids);
        // setup() runs create, start, postCreate, resume and visible before returning the
        // controller.
        return Robolectric.buildActivity(PracticeActivity.class, intent).setup();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String askedWord(PracticeActivity practice) {
        // Gives null if the shown definition is not in nameByDefinition.
        return nameByDefinition.get(text(practice.getWindow().getDecorView(), R.id.tv_word_definition_question));
    }

    /** Picks the right or a wrong answer, checks it and returns the word that was asked. */
    private String answer(PracticeActivity practice, boolean right) {
        String asked = askedWord(practice);
        for (int id : ANSWERS) {
            // When right is true, this picks the first option whose text equals the asked name;
            // when it is false, the first one that differs. If none matches, nothing is picked but
            // check is still pressed.
            if (text(practice.getWindow().getDecorView(), id).equals(asked) == right) {
                practice.findViewById(id).performClick();
                break;
            }
        }
        practice.findViewById(R.id.tv_check_answer).performClick();
        return asked;
    }

    /**
     * Five right answers make one round for the five words. After each check, the second press of
     * tv_check_answer moves on to the next question, as the tests use it. Callers take the
     * returned latest dialog to be the round's end dialog.
     */
    private Dialog answerRoundRight(PracticeActivity practice) {
        for (int i = 0; i < 5; i++) {
            answer(practice, true);
            practice.findViewById(R.id.tv_check_answer).performClick();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachQuestionOffersTheWordAndTwoOtherWordsOfTheTopic() {
        PracticeActivity practice = startPractice().get();
        List<String> offered = new ArrayList<>();
        for (int id : ANSWERS) offered.add(text(practice.getWindow().getDecorView(), id));
        assertTrue(offered.contains(askedWord(practice)));
        // The answer offers three distinct names: the asked word plus two others, all words of
        // topic 0.
        assertEquals(3, new HashSet<>(offered).size());
        for (String name : offered) assertTrue(nameByDefinition.containsValue(name));
    }

    @Test
    public void threeRoundsAnsweredRightEarnGoldAndEndInTheSummary() {
        ActivityController<PracticeActivity> controller = startPractice();
        PracticeActivity practice = controller.get();
        Dialog bronze = answerRoundRight(practice);
        // Round one ends with the first session title, and continuing switches questions to the
        // image layout.
        assertEquals(practice.getString(R.string.practice_dialog_session_title_1), text(bronze.getWindow().getDecorView(), R.id.tv_dialog_practice_title));
        bronze.findViewById(R.id.tv_dialog_btn_continue_or_rate_us).performClick();
        assertEquals(View.VISIBLE, practice.findViewById(R.id.ll_word_question_image).getVisibility());

        Dialog silver = answerRoundRight(practice);
        assertEquals(practice.getString(R.string.practice_dialog_session_title_2), text(silver.getWindow().getDecorView(), R.id.tv_dialog_practice_title));
        silver.findViewById(R.id.tv_dialog_btn_continue_or_rate_us).performClick();
        // After round two, questions move to the audio layout.
        assertEquals(View.VISIBLE, practice.findViewById(R.id.ll_word_question_audio).getVisibility());

        // The first finish asks for a rating instead of showing the gold medal.
        Dialog rate = answerRoundRight(practice);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.bubble_heart).getVisibility());
        rate.findViewById(R.id.tv_dialog_btn_continue_or_rate_us).performClick();
        assertTrue(new TinyDB(app).getBoolean(Constant.USER_RATE_APP_FLAG));
        assertEquals("market://details?id=com.fentanor.ieltsexamwords", nextStarted(practice).getDataString());

        // Coming back from the store opens the summary.
        controller.pause().resume();
        Intent summary = nextStarted(practice);
        assertEquals(LearnSummaryActivity.class.getName(), screenOf(summary));
        // Using -1 as the default tells a missing extra apart from topic 0.
        assertEquals(0, summary.getIntExtra(Constant.EXTRA_TOPIC_ID, -1));
        Topic topic = db().getTopicInfo(0);
        // Only the final gold medal is counted for this practice; the bronze and silver rounds add
        // no medal of their own.
        assertEquals(1, topic.getNumGoldMedal());
        assertEquals(0, topic.getNumSilverMedal());
        assertEquals(0, topic.getNumBronzeMedal());
        assertEquals(5, topic.getNumWordCompleted());
        assertEquals(5, db().getListWordInfoInTopic(0, WordInfo.WORD_STATE_TESTED).size());
    }

    @Test
    public void aRatedUserGetsTheGoldMedalDialog() {
        // Set before the activity starts, so the third round shows the gold dialog instead of the
        // rating request.
        new TinyDB(app).putBoolean(Constant.USER_RATE_APP_FLAG, true);
        startHome();
        db().updateTopicInfo(0, 0, 0, 1, 0); // a bronze medal from an earlier practice
        PracticeActivity practice = startPractice().get();
        answerRoundRight(practice).findViewById(R.id.tv_dialog_btn_continue_or_rate_us).performClick();
        answerRoundRight(practice).findViewById(R.id.tv_dialog_btn_continue_or_rate_us).performClick();
        Dialog gold = answerRoundRight(practice);
        assertEquals(View.GONE, gold.findViewById(R.id.bubble_heart).getVisibility());
        assertEquals(practice.getString(R.string.practice_dialog_session_title_3), text(gold.getWindow().getDecorView(), R.id.tv_dialog_practice_title));
        gold.findViewById(R.id.tv_dialog_btn_continue_or_rate_us).performClick();
        assertEquals(LearnSummaryActivity.class.getName(), screenOf(nextStarted(practice)));
        // The earlier bronze stays at 1 while gold goes to 1, so finishing adds a medal without
        // clearing older ones.
        Topic topic = db().getTopicInfo(0);
        assertEquals(1, topic.getNumGoldMedal());
        assertEquals(0, topic.getNumSilverMedal());
        assertEquals(1, topic.getNumBronzeMedal());
    }

    @Test
    public void withoutWordsToPractiseTheScreenCloses() {
        startHome();
        Intent noIds = topicIntent(PracticeActivity.class, 0);
        Intent noTopic = new Intent(app, PracticeActivity.class).putIntegerArrayListExtra(Constant.EXTRA_IDS_WORD_LEARN, new ArrayList<>(List.of(1, 2)));
        // Four bad starts: no id list, no topic id, an empty list, and a list holding only an id
        // with no word.
        for (Intent intent : new Intent[]{noIds, noTopic, new Intent(noIds).putIntegerArrayListExtra(Constant.EXTRA_IDS_WORD_LEARN, new ArrayList<>()),
                new Intent(noIds).putIntegerArrayListExtra(Constant.EXTRA_IDS_WORD_LEARN, new ArrayList<>(List.of(99999)))}) {
            // Only create() is run, since each activity is expected to finish during creation;
            // destroy() then releases it before the next intent.
            ActivityController<PracticeActivity> controller = Robolectric.buildActivity(PracticeActivity.class, intent).create();
            assertTrue(controller.get().isFinishing());
            controller.destroy();
        }
        // One error toast per bad intent, four in all.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.message_error_happen), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIdWithoutAWordIsLeftOut() {
        PracticeActivity practice = startPractice(99999).get();
        Dialog bronze = answerRoundRight(practice);
        // The count is out of 5, not 6: id 99999 yields no question, and the round still ends with
        // its dialog.
        assertEquals("5/5", text(practice.getWindow().getDecorView(), R.id.tv_count_practice));
        assertTrue(bronze.isShowing());
    }

    @Test
    public void aWrongAnswerIsAskedAgainBeforeTheRoundEnds() {
        PracticeActivity practice = startPractice().get();
        String missed = answer(practice, false);
        // A wrong answer adds nothing to the count.
        assertEquals("0/5", text(practice.getWindow().getDecorView(), R.id.tv_count_practice));
        practice.findViewById(R.id.tv_check_answer).performClick();
        for (int i = 0; i < 4; i++) {
            // The missed word is held back while the other four come first.
            assertNotEquals(missed, answer(practice, true));
            practice.findViewById(R.id.tv_check_answer).performClick();
        }
        assertEquals("4/5", text(practice.getWindow().getDecorView(), R.id.tv_count_practice));
        // Written to pass also when no dialog was ever shown, in which case getLatestDialog gives
        // null.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Only after the others is the missed word asked again, and answering it right ends the
        // round.
        assertEquals(missed, answer(practice, true));
        practice.findViewById(R.id.tv_check_answer).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRightAnswerPlaysTheCorrectSoundThenTheWord() {
        PracticeActivity practice = startPractice().get();
        answer(practice, true);
        assertEquals(DataSource.toDataSource("android.resource://com.fentanor.ieltsexamwords/2131755008"), played.get(0));
        // Ties the literal resource id in the URI above to R.raw.sound_correct.
        assertEquals(2131755008, R.raw.sound_correct);
        // Advancing the main looper by 1800 ms lets the delayed second sound play.
        shadowOf(practice.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals(2, played.size());
    }

    @Test
    public void seeMoreShowsTheAskedWordsDetailsWithSoundAndTranslation() {
        // With the French locale, the translate button swaps the name to its French form, and a
        // second tap restores the asked name.
        new TinyDB(app).putString(Constant.USER_SELECTED_LOCALE_CODE, "fr");
        PracticeActivity practice = startPractice().get();
        String asked = answer(practice, true);
        practice.findViewById(R.id.ll_btn_see_more_word_info).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals(asked, text(detail.getWindow().getDecorView(), R.id.tv_word_detail_name));

        detail.findViewById(R.id.img_word_translate).performClick();
        assertEquals("éducation", text(detail.getWindow().getDecorView(), R.id.tv_word_detail_name));
        detail.findViewById(R.id.img_word_translate).performClick();
        assertEquals(asked, text(detail.getWindow().getDecorView(), R.id.tv_word_detail_name));
        // Tapping the sound button adds exactly one play.
        int before = played.size();
        detail.findViewById(R.id.img_btn_word_sound).performClick();
        assertEquals(before + 1, played.size());
    }

    @Test
    public void backSavesTheTopicAndOpensTheSummary() {
        PracticeActivity practice = startPractice().get();
        answer(practice, true);
        practice.onBackPressed();
        assertEquals(LearnSummaryActivity.class.getName(), screenOf(nextStarted(practice)));
        // The one right answer is saved as one completed word before the summary opens.
        assertEquals(1, db().getTopicInfo(0).getNumWordCompleted());
    }
}
