/*
 * Runs a three-session multiple-choice quiz over the word ids passed in for one topic. The first
 * session shows a definition, the second a photo, and the third plays the pronunciation; each
 * question asks the learner to pick the word from three names. onCreate reads the extras and loads
 * each word's WordInfo plus the topic's other ids, which serve as wrong answers. loadNewQuestion
 * then picks the next id, builds a shuffled list of three ids and fills the views for the current
 * question type. The Check button runs checkAnswer, which records the result in lists and the
 * database, and then turns into Continue until every word has been answered right once. A result
 * dialog then adjusts the medal counts and either starts the next session or saves the counts and
 * opens LearnSummaryActivity.
 */
package com.fentanor.ieltsexamwords.upgrade.practice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.custom_view.BubbleImageView;
import com.fentanor.ieltsexamwords.dashboard.tiniDB.TinyDB;
import com.fentanor.ieltsexamwords.upgrade.customview.ProgressLearn;
import com.fentanor.ieltsexamwords.upgrade.database.DatabaseAdapter;
import com.fentanor.ieltsexamwords.upgrade.learn.LearnSummaryActivity;
import com.fentanor.ieltsexamwords.upgrade.model.Topic;
import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;
import com.fentanor.ieltsexamwords.upgrade.ultility.AssetFileUlti;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;
import com.bumptech.glide.Glide;
import com.misavo.crop.BannerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PracticeActivity extends AppCompatActivity {

    /**
     * Each question layout belongs to one QUESTION_TYPE; the feed methods show the current one and
     * hide the one left from the previous session.
     */
    @BindView(R.id.ll_word_question_definition)
    LinearLayout mLayoutQuestionDefinition;
    @BindView(R.id.ll_word_question_image)
    LinearLayout mLayoutQuestionImage;
    @BindView(R.id.ll_word_question_audio)
    LinearLayout mLayoutQuestionAudio;

    @BindView(R.id.tv_word_type_question_definition)
    TextView mTvWorTypeInQuestion;
    @BindView(R.id.tv_word_definition_question)
    TextView mTvWordDefinitionInQuestion;
    @BindView(R.id.tv_pronun_question_audio)
    TextView mTvWordPronunInQuestion;



    @BindView(R.id.img_question_photo)
    ImageView mPhotoWordInQuestion;

    @BindView(R.id.tv_practice_question_title)
    TextView mTvPracticeTitle;
    @BindView(R.id.tv_practice_word_example)
    TextView mTvWordInfoExample;
    @BindView(R.id.tv_check_answer)
    TextView mTvCheckAnswer;
    @BindView(R.id.tv_answer_1)
    TextView mTvAnswer1;
    @BindView(R.id.tv_answer_2)
    TextView mTvAnswer2;
    @BindView(R.id.tv_answer_3)
    TextView mTvAnswer3;
    @BindView(R.id.ll_word_info_see_more)
    LinearLayout mLayoutSeeMoreWordInfo;
    @BindView(R.id.ll_word_info_example)
    LinearLayout mLayoutWordExample;
    @BindView(R.id.progress_practice)
    ProgressLearn mProgressPractice;
    @BindView(R.id.tv_count_practice)
    TextView mTvCountPractice;

    /**
     * Ids answered wrong and not yet answered right; after the first round, questions cycle
     * through these. Cleared when a new session starts.
     */
    List<Integer> mListIdWordFailed;
    /**
     * Ids answered right in this activity. It is not cleared between sessions, so each word is
     * marked tested and added to mNumWordLearn at most once.
     */
    List<Integer> mListIdsWordDone;
    /**
     * The current question's three ids in button order: indexes 0, 1 and 2 feed answers 1, 2 and
     * 3. loadNewQuestion clears and refills it for each question.
     */
    List<Integer> mListIdsForQuestion;
    /**
     * The two wrong answers, drawn from mListExtraWordIds.
     */
    int mExtraWordId1, mExtraWordId2;
    int mTopicId;
    String mTopicName;
    /**
     * Start from the topic's stored totals and are written back through updateTopicInfo.
     */
    int mNumBronzeMedal, mNumSilverMedal, mNumGoldMedal, mNumWordLearn;

    /**
     * When false, the final dialog asks for a rating instead of showing the gold medal.
     */
    boolean mHasUserRateApp;

    @BindView(R.id.ll_btn_word_audio)
    LinearLayout mBtnPlayWordAudioInQuestion;
    @BindView(R.id.ll_btn_see_more_word_info)
    LinearLayout mBtnSeeMoreWordInfo;
    @BindView(R.id.sv_question_word_info)
    ScrollView mScrollWordInfo;
    private MediaPlayer mPlayer;
    AlertDialog dialog;
    /**
     * mUserSelectedLocaleCode and mLocaleColumn drive translateWord. mWordAudioPath stays null
     * until an answer is checked, so tapping an answer before that plays nothing.
     * mAudioPathForQuestion is what the question's audio button replays.
     */
    private String mLocaleColumn, mUserSelectedLocaleCode, mWordAudioPath, mAudioPathForQuestion;

    /**
     * Right answers in the current session. Progress is this count over the word count, and
     * reaching the word count ends the session.
     */
    int mNumCorrectAnswer = 0;

    private DatabaseAdapter mDbHelper;
    /**
     * -1 means no question yet in this session, so getWordIdForQuestion starts from the first
     * practice id.
     */
    int mCurrentWordId = -1;

    /**
     * The practice ids and their WordInfo, kept at equal length and order. mListExtraWordIds holds
     * the topic's other ids, the pool for wrong answers.
     */
    List<Integer> mListIdsWordPractice;
    List<WordInfo> mListWordPractice;
    List<Integer> mListExtraWordIds;

    /**
     * Set as soon as the last practice id is picked, not after it is answered, so the pick after
     * it comes from the failed list.
     */
    boolean mIsPractice1StRoundDone = false;
    /**
     * False until the first failed id is picked in this session.
     */
    boolean mHasStart2ndRound = false;

    private QUESTION_TYPE mQuestionType = QUESTION_TYPE.QUESTION_TYPE_DEF;
    private WordInfo mCurrentWordInfo;

    /**
     * Two-state Check button: false means the next tap checks the answer, true means it continues.
     */
    boolean mShouldShowContinue = false;
    /**
     * mShouldOpenRating makes the dialog's main button open the store. mIsPracticeFinished is set
     * when the audio session's dialog is built, and it makes onResume send the user to the
     * summary.
     */
    boolean mShouldOpenRating = false;
    boolean mIsPracticeFinished = false;

    /**
     * Limit each medal change to one per activity. isTopicDataSaved stops onStop from writing the
     * counts again after openTopicLearningProgress has written them.
     */
    boolean isBronzeMedalGrant = false;
    boolean isSilverMedalGrant = false;
    boolean isGoldMedalGrant = false;
    boolean isTopicDataSaved = false;

    /**
     * Which answer is highlighted; reset to ANSWER_NOT_SELECTED for each question.
     */
    ANSWER_POS mSelectedAnswerPos = ANSWER_POS.ANSWER_NOT_SELECTED;

    private BannerView bannerView;

    /**
     * Sessions run in declaration order: switchToNewPracticeSession moves DEF to IMG and IMG to
     * AUDIO.
     */
    enum QUESTION_TYPE {
        QUESTION_TYPE_DEF, //Based on word definition, then ask user guess word
        QUESTION_TYPE_IMG, //Based on word photo, then ask user guess word
        QUESTION_TYPE_AUDIO //Based on word pronunciation, then ask user guess word

    }

    /**
     * ANSWER_1 to ANSWER_3 select indexes 0 to 2 of mListIdsForQuestion.
     */
    enum ANSWER_POS {
        ANSWER_1,
        ANSWER_2,
        ANSWER_3,
        ANSWER_NOT_SELECTED

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_practice_activity);
        // Must come before any use of the bound view fields.
        ButterKnife.bind(this);
        changeStatusBarColor();
        mPlayer = new MediaPlayer();
        getDataIntent();
        // getDataIntent finishes the screen when there is nothing to practise; finish() does not
        // end onCreate, so it returns here.
        if (isFinishing()) return;
        getListWordToPractice();
        // Closed the same way when no id has a word left to practise.
        if (mListIdsWordPractice.isEmpty()) {
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.message_error_happen),Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // initView has to run before loadNewQuestion. setOnClickListener makes a view clickable,
        // and resetAnswersForNewQuestion then turns the Check button off again until an answer is
        // picked.
        initView();
        scrollviewToBottom();
        loadNewQuestion();
        bannerView = findViewById(R.id.bn_view);

    }

    /**
     * Reads the topic id, topic name and practice ids from the intent, with -1 standing for a
     * missing topic id. The locale info and the rating flag are read even when the screen is
     * finishing.
     */
    private void getDataIntent() {
        Intent intent=getIntent();
        mTopicId = intent.getIntExtra(Constant.EXTRA_TOPIC_ID,-1);
        mTopicName=intent.getStringExtra(Constant.EXTRA_TOPIC_NAME);
        mListIdsWordPractice =intent.getIntegerArrayListExtra(Constant.EXTRA_IDS_WORD_LEARN);
        if (mTopicId==-1||mListIdsWordPractice==null||mListIdsWordPractice.size()==0){
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.message_error_happen),Toast.LENGTH_SHORT).show();
            finish();
        }

        String userLocaleInfo[] = AssetFileUlti.getUserLanguageInfo(this);
        mUserSelectedLocaleCode = userLocaleInfo[0];
        mLocaleColumn = userLocaleInfo[1];
        mHasUserRateApp=new TinyDB(getApplicationContext()).getBoolean(Constant.USER_RATE_APP_FLAG);

    }


    /**
     * Builds the working lists. mListExtraWordIds starts as every id in the topic and loses each
     * practice id, including those dropped for a null WordInfo, so a wrong answer is never a word
     * being practised. For example, topic ids 1 to 10 with practice ids 2, 5 and 7 leave 1, 3, 4,
     * 6, 8, 9 and 10 as candidates.
     */
    private void getListWordToPractice() {
        mDbHelper = new DatabaseAdapter(getApplicationContext());
        mListIdWordFailed =new ArrayList<>();
        mListIdsForQuestion = new ArrayList<>();
        mListIdsWordDone = new ArrayList<>();
        mListExtraWordIds = mDbHelper.getListWordIdInTopic(mTopicId);
        getBasicDataOfTopic();
        mListWordPractice = new ArrayList<>();
        // The feed methods index mListWordPractice by the id's position in mListIdsWordPractice,
        // so an id whose WordInfo is null is dropped from both to keep them the same length and
        // order. The loop walks a copy because it removes from the list.
        for (int i : new ArrayList<>(mListIdsWordPractice)) {
            WordInfo wordInfo = mDbHelper.getBasicWordInfo(i);
            if (wordInfo != null)
                mListWordPractice.add(wordInfo);
            else
                mListIdsWordPractice.remove(Integer.valueOf(i));
            // Integer.valueOf makes remove match by value; remove(int) would treat the id as an
            // index.
            mListExtraWordIds.remove(Integer.valueOf(i));
        }

    }

    /**
     * Loads the stored medal and completed-word counts, so this practice adds to them rather than
     * replacing them.
     */
    private void getBasicDataOfTopic() {
        Topic topic=mDbHelper.getTopicInfo(mTopicId);
        mNumBronzeMedal=topic.getNumBronzeMedal();
        mNumSilverMedal=topic.getNumSilverMedal();
        mNumGoldMedal=topic.getNumGoldMedal();
        mNumWordLearn=topic.getNumWordCompleted();

    }

    /**
     * Chooses the next word and builds the answer list. The first round steps through
     * mListIdsWordPractice in order. After that, picks cycle through mListIdWordFailed: its head
     * first, then the id after the current one, wrapping back to the head.
     */
    private void getWordIdForQuestion(){

        // First pick of a session; with only one practice word the round is done at once.
        if (mCurrentWordId==-1){
            mCurrentWordId = mListIdsWordPractice.get(0);
            int pos=mListIdsWordPractice.indexOf(mCurrentWordId);
            if (pos==mListIdsWordPractice.size()-1) {
                mIsPractice1StRoundDone=true;
            }
        }else{
            if (!mIsPractice1StRoundDone){
                int pos=mListIdsWordPractice.indexOf(mCurrentWordId);
                mCurrentWordId=mListIdsWordPractice.get(pos+1);
                if (mListIdsWordPractice.indexOf(mCurrentWordId)==mListIdsWordPractice.size()-1){
                    mIsPractice1StRoundDone=true;
                }
            }else{
                // The failed list is empty here only when every word has been answered right. In
                // that case the Continue handler shows the result dialog instead of asking for
                // another question.
                if (mListIdWordFailed.size()==0){
                    return;
                }else{
                    if (!mHasStart2ndRound){
                        mCurrentWordId=mListIdWordFailed.get(0);
                        mHasStart2ndRound = true;
                    }else {
                        // The current id left the failed list after a right answer, so the pick
                        // restarts from the head. With failed ids [4, 9] and 9 answered wrong
                        // again, the next branch wraps from position 1 to id 4.
                        if (!mListIdWordFailed.contains(mCurrentWordId)){
                            mCurrentWordId=mListIdWordFailed.get(0);
                        }else{
                            int pos=mListIdWordFailed.indexOf(mCurrentWordId);
                            if (pos<mListIdWordFailed.size()-1){
                                mCurrentWordId = mListIdWordFailed.get(pos+1);
                            }else{
                                mCurrentWordId=mListIdWordFailed.get(0);
                            }
                        }
                    }
                }
            }
        }
        // Picks two positions in mListExtraWordIds. nextInt(size - 1) returns 0 to size - 2, so at
        // least two extra ids are needed, since a bound of zero or less throws. On a clash the
        // second position moves up by one. For example, with 5 extras both draws fall in 0 to 3,
        // and a clash at 2 turns the second into 3.
        int position1=new Random().nextInt(mListExtraWordIds.size()-1);
        mExtraWordId1 = mListExtraWordIds.get(position1);
        int position2 = new Random().nextInt(mListExtraWordIds.size()-1);
        if (position2==position1){
            position2=position2+1;
            if (position2>mListExtraWordIds.size()-1){
                position2=position2-2;
            }
        }
        mExtraWordId2 = mListExtraWordIds.get(position2);
        //Create list
        mListIdsForQuestion.add(mCurrentWordId);
        mListIdsForQuestion.add(mExtraWordId1);
        mListIdsForQuestion.add(mExtraWordId2);
        // Shuffling puts the right answer on a random button.
        Collections.shuffle(mListIdsForQuestion);

    }

    /**
     * The WordInfo is found by the id's position in mListIdsWordPractice, which relies on the two
     * practice lists staying aligned.
     */
    private void feedQuestionTypeDef(){
        int wordPos=mListIdsWordPractice.indexOf(mCurrentWordId);
        mCurrentWordInfo = mListWordPractice.get(wordPos);
        mTvWorTypeInQuestion.setText(mCurrentWordInfo.getWordType());
        mTvWordDefinitionInQuestion.setText(mCurrentWordInfo.getWordDefinition());
        mLayoutQuestionDefinition.setVisibility(View.VISIBLE);
        mTvPracticeTitle.setText(getResources().getString(R.string.guess_word_via_definition));

    }

    /**
     * Shows the photo and hides the definition, which showCorrectWordInfo reveals after the check;
     * the definition texts are filled here for that. The title set last is the one shown.
     */
    private void feedQuestionTypeImage() {
        int wordPos=mListIdsWordPractice.indexOf(mCurrentWordId);
        mCurrentWordInfo = mListWordPractice.get(wordPos);
        Glide.with(this).load(Uri.parse(mCurrentWordInfo.getWordThumbnailPath())).into(mPhotoWordInQuestion);
        mTvPracticeTitle.setText(getResources().getString(R.string.guess_word_via_definition));
        mLayoutQuestionImage.setVisibility(View.VISIBLE);
        mTvWorTypeInQuestion.setText(mCurrentWordInfo.getWordType());
        mTvWordDefinitionInQuestion.setText(mCurrentWordInfo.getWordDefinition());
        mLayoutQuestionDefinition.setVisibility(View.GONE);
        mTvPracticeTitle.setText(getResources().getString(R.string.guess_word_via_photo));

    }

    /**
     * Plays the pronunciation as soon as the question appears. It hides the image layout left from
     * the photo session, and hides the definition until the check.
     */
    private void feedQuestionTypeAudio(){
        int wordPos=mListIdsWordPractice.indexOf(mCurrentWordId);
        mCurrentWordInfo = mListWordPractice.get(wordPos);
        mTvWordPronunInQuestion.setText(mCurrentWordInfo.getWordPronun());
        mAudioPathForQuestion= mCurrentWordInfo.getWordAudioPath();
        mTvPracticeTitle.setText(getResources().getString(R.string.guess_word_via_definition));
        playWordSound(true,mAudioPathForQuestion);
        mLayoutQuestionAudio.setVisibility(View.VISIBLE);
        mLayoutQuestionImage.setVisibility(View.GONE);
        mTvWorTypeInQuestion.setText(mCurrentWordInfo.getWordType());
        mTvWordDefinitionInQuestion.setText(mCurrentWordInfo.getWordDefinition());
        mLayoutQuestionDefinition.setVisibility(View.GONE);
        mTvPracticeTitle.setText(getResources().getString(R.string.guess_word_via_audio));

    }


    /**
     * Order matters: the id list is cleared before getWordIdForQuestion appends three ids.
     * resetAnswersForNewQuestion reads those ids for the button names before the feed method fills
     * the question.
     */
    private void loadNewQuestion() {
        mListIdsForQuestion.clear();
        showCorrectWordInfo(false);
        getWordIdForQuestion();
        resetAnswersForNewQuestion();
        if (mQuestionType == QUESTION_TYPE.QUESTION_TYPE_DEF){
            feedQuestionTypeDef();
        }else if (mQuestionType == QUESTION_TYPE.QUESTION_TYPE_IMG){
            feedQuestionTypeImage();
        } else if (mQuestionType==QUESTION_TYPE.QUESTION_TYPE_AUDIO){
            feedQuestionTypeAudio();
        }


    }

    /**
     * ANSWER_NOT_SELECTED would fall into the last branch, but the Check button only becomes
     * clickable after an answer is tapped.
     */
    private void checkAnswer(){
        boolean isRight=false;
        int selectedWordId;
        if (mSelectedAnswerPos== ANSWER_POS.ANSWER_1){
            selectedWordId=mListIdsForQuestion.get(0);
        }else if (mSelectedAnswerPos==ANSWER_POS.ANSWER_2){
            selectedWordId=mListIdsForQuestion.get(1);
        }else {
            selectedWordId=mListIdsForQuestion.get(2);
        }
        if (selectedWordId==mCurrentWordId){
            isRight=true;
        }

        setAnswerLayoutAfterChecked();
        // Kept so that tapping the right answer after the check replays the word.
        mWordAudioPath=mCurrentWordInfo.getWordAudioPath();
        if (isRight){
            playWordSound(false,null);
         // On a right answer a short sound plays first, then the word audio follows 1800 ms later
         // so the two do not cut each other off. It is skipped when the screen has stopped since
         // (onStop leaves mPlayer null until onResume).
         new Handler().postDelayed(new Runnable() {
             @Override
             public void run() {
                if (mPlayer!=null)
                    playWordSound(true,mWordAudioPath);
             }
         },1800);

         // Counts right answers only; a wrong answer leaves the word in the failed list so it
         // comes back later.
         mNumCorrectAnswer++;
         setPracticeProgress();

        }else{
            playWordSound(true,mWordAudioPath);
        }

        showCorrectWordInfo(true);
        scrollviewToBottom();

        handleWordIdAfterCheck(isRight);

    }

    /**
     * A right answer adds the word to the done list once, marks it tested in the database and
     * counts it in mNumWordLearn, then removes it from the failed list by value. A wrong answer
     * adds it to the failed list once.
     */
    private void handleWordIdAfterCheck(boolean answerCorrect) {
        if (answerCorrect){
            if (!mListIdsWordDone.contains(mCurrentWordId)) {
                mListIdsWordDone.add(mCurrentWordId);
                mDbHelper.updateWordStatus(mCurrentWordId,WordInfo.WORD_STATE_TESTED);
                mNumWordLearn++;
            }
            mListIdWordFailed.remove(Integer.valueOf(mCurrentWordId));


        }else{
            if (!mListIdWordFailed.contains(mCurrentWordId)){
                mListIdWordFailed.add(mCurrentWordId);
            }
        }
    }

    /**
     * Computes the percent with integer math: 3 right of 8 words gives 300 / 8 = 37 and the label
     * 3/8. mListWordPractice must not be empty, and onCreate closes the screen before that can
     * happen.
     */
    private void setPracticeProgress() {
        int progress =(mNumCorrectAnswer*100)/mListWordPractice.size();
        mProgressPractice.setProgress(progress);
        mTvCountPractice.setText(mNumCorrectAnswer+"/"+mListWordPractice.size());
    }

    /**
     * Resets the per-session state and moves to the next question type. mListIdsWordDone is kept,
     * so earlier right answers are not marked or counted again. Only DEF and IMG have a next step,
     * and the dialog calls this only before the practice is finished.
     */
    private void switchToNewPracticeSession(){
        mNumCorrectAnswer=0;
        mListIdWordFailed.clear();
        mShouldShowContinue=false;
        mCurrentWordId=-1;
        mIsPractice1StRoundDone = false;
        mHasStart2ndRound=false;
        setPracticeProgress();
        if (mQuestionType==QUESTION_TYPE.QUESTION_TYPE_DEF){
            mQuestionType=QUESTION_TYPE.QUESTION_TYPE_IMG;
            loadNewQuestion();
        }else if (mQuestionType==QUESTION_TYPE.QUESTION_TYPE_IMG){
            mQuestionType=QUESTION_TYPE.QUESTION_TYPE_AUDIO;
            loadNewQuestion();
        }


    }

    /**
     * Shown on Continue once every word of the session is right. The content and the medal change
     * depend on the session just finished.
     */
    private void showResultDialog() {
        View view=getLayoutInflater().inflate(R.layout.dialog_practice_status,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setView(view);
        dialog=builder.create();
        if (dialog.getWindow()!=null){
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        ImageView imMedal=view.findViewById(R.id.im_medal);
        TextView tvPracticeTitle=view.findViewById(R.id.tv_dialog_practice_title);
        TextView tvPracticeContent=view.findViewById(R.id.tv_dialog_practice_content);
        TextView tvButtonContinue=view.findViewById(R.id.tv_dialog_btn_continue_or_rate_us);
        TextView tvButtonSkip=view.findViewById(R.id.tv_dialog_btn_skip);

        BubbleImageView bubbleHeart=view.findViewById(R.id.bubble_heart);

        if (mQuestionType== QUESTION_TYPE.QUESTION_TYPE_DEF){
            bubbleHeart.setVisibility(View.GONE);
            imMedal.setImageResource(R.drawable.icon_bronze_medal);
            imMedal.setVisibility(View.VISIBLE);
            tvPracticeTitle.setText(getResources().getString(R.string.practice_dialog_session_title_1));
            // Every '5' character in that string is replaced by the word count, so with 8 words a
            // '5' becomes '8'.
            String content=getResources().getString(R.string.practice_dialog_end_session_1).replace("5",String.valueOf(mListWordPractice.size()));
            tvPracticeContent.setText(content);
            tvButtonSkip.setVisibility(View.GONE);
            tvButtonContinue.setText(getResources().getString(R.string.continue_button));
            // Finishing the definition session earns a bronze medal.
            if (!isBronzeMedalGrant) {
                isBronzeMedalGrant = true;
                mNumBronzeMedal++;
            }
        }else if (mQuestionType== QUESTION_TYPE.QUESTION_TYPE_IMG){
            bubbleHeart.setVisibility(View.GONE);
            imMedal.setImageResource(R.drawable.icon_silver_medal);
            imMedal.setVisibility(View.VISIBLE);
            tvPracticeTitle.setText(getResources().getString(R.string.practice_dialog_session_title_2));
            tvPracticeContent.setText(getResources().getString(R.string.practice_dialog_end_session_2));
            tvButtonSkip.setVisibility(View.GONE);
            tvButtonContinue.setText(getResources().getString(R.string.continue_button));
            // Silver replaces the bronze from this practice, so the bronze count drops by one, but
            // never below zero.
            if (!isSilverMedalGrant) {
                isSilverMedalGrant = true;
                mNumSilverMedal++;
                mNumBronzeMedal=mNumBronzeMedal>0?mNumBronzeMedal-1:mNumBronzeMedal;
            }

        }else if (mQuestionType== QUESTION_TYPE.QUESTION_TYPE_AUDIO){
            // Set while the dialog is built, before any button is tapped, so if the screen stops
            // now onResume still goes to the summary.
            mIsPracticeFinished=true;

            //Only show dialog to ask user rate app for the first.
            if (mHasUserRateApp){
                bubbleHeart.setVisibility(View.GONE);
                imMedal.setImageResource(R.drawable.icon_gold_medal);
                imMedal.setVisibility(View.VISIBLE);
                tvPracticeTitle.setText(getResources().getString(R.string.practice_dialog_session_title_3));
                tvPracticeContent.setText(getResources().getString(R.string.practice_dialog_end_session_3));
                tvButtonSkip.setVisibility(View.GONE);
                tvButtonContinue.setText(getResources().getString(R.string.continue_button));
            }else{
                bubbleHeart.setVisibility(View.VISIBLE);
                imMedal.setVisibility(View.GONE);
                tvPracticeTitle.setText(getResources().getString(R.string.practice_dialog_rate_title));
                tvPracticeContent.setText(getResources().getString(R.string.practice_dialog_rate_msg));
                tvButtonSkip.setVisibility(View.VISIBLE);
                tvButtonContinue.setText(getResources().getString(R.string.rate_app_button));
                mShouldOpenRating=true;

            }
            // Gold replaces silver in the same way, again never going below zero.
            if (!isGoldMedalGrant){
                isGoldMedalGrant=true;
                mNumGoldMedal++;
                mNumSilverMedal=mNumSilverMedal>0?mNumSilverMedal-1:mNumSilverMedal;
                // The silver medal already took this practice's bronze.
                if (!isSilverMedalGrant)
                    mNumBronzeMedal=mNumBronzeMedal>0?mNumBronzeMedal-1:mNumBronzeMedal;
            }

        }

        // Skip is visible only in the rating case. It saves the counts and leaves without setting
        // the rating flag.
        tvButtonSkip.setOnClickListener(v -> openTopicLearningProgress());

        // After the rating prompt, the flag is saved and the store is opened. mIsPracticeFinished
        // is already true, so onResume sends the user to the summary when they return.
        tvButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mShouldOpenRating){
                    TinyDB tinyDB=new TinyDB(getApplicationContext());
                    tinyDB.putBoolean(Constant.USER_RATE_APP_FLAG,true);
                    mShouldOpenRating=false;
                    launchRatingAppIntent();
                }else{
                    if (!mIsPracticeFinished){
                        switchToNewPracticeSession();
                    }else{
                        openTopicLearningProgress();
                    }
                }

            }
        });
       // Not cancelable, so the dialog closes only through its buttons or in onStop.
       dialog.setCancelable(false);
       dialog.show();
    }

    private void launchRatingAppIntent(){
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed, open the store page in a browser instead
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }

    }

    /**
     * Writes the counts and marks them saved, so onStop skips its own write. Then it replaces this
     * screen with the summary. The back and close buttons use this too, so leaving mid-practice
     * keeps the medals and learned words.
     */
    private void openTopicLearningProgress() {
        mDbHelper.updateTopicInfo(mTopicId,mNumGoldMedal,mNumSilverMedal,mNumBronzeMedal,mNumWordLearn);
        isTopicDataSaved=true;
        Intent intent=new Intent(this, LearnSummaryActivity.class);
        intent.putExtra(Constant.EXTRA_TOPIC_ID,mTopicId);
        intent.putExtra(Constant.EXTRA_TOPIC_NAME,mTopicName);
        startActivity(intent);
        finish();
    }

    private void initView(){

        // Before the check, mWordAudioPath is null, so a tap only stops any playing sound. After
        // the check, a tap on the still-clickable right answer replays the word.
        mTvAnswer1.setOnClickListener(view -> {
            mSelectedAnswerPos=ANSWER_POS.ANSWER_1;
            setAnswerSelectedLayout();
            playWordSound(true,mWordAudioPath);

        });
        mTvAnswer2.setOnClickListener(view -> {
            mSelectedAnswerPos=ANSWER_POS.ANSWER_2;
            setAnswerSelectedLayout();
            playWordSound(true,mWordAudioPath);
        });
        mTvAnswer3.setOnClickListener(view -> {
            mSelectedAnswerPos=ANSWER_POS.ANSWER_3;
            setAnswerSelectedLayout();
            playWordSound(true,mWordAudioPath);
        });
        mBtnPlayWordAudioInQuestion.setOnClickListener(view -> playWordSound(true,mAudioPathForQuestion));
        mBtnSeeMoreWordInfo.setOnClickListener(v -> {
            showWordDetailInDialog(mCurrentWordInfo);
        });

        TextView tvSeeMore = findViewById(R.id.tv_see_more);
        tvSeeMore.setPaintFlags(tvSeeMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The first tap checks the answer and turns the button into Continue. The next tap shows
        // the result dialog when right answers equal the word count; otherwise it loads another
        // question and returns the button to Check.
        mTvCheckAnswer.setOnClickListener(view -> {
            if (!mShouldShowContinue){
                checkAnswer();
                mShouldShowContinue=true;
                enaDisContinueButton(true);
            }else{
                if (mNumCorrectAnswer==mListWordPractice.size()){
                    showResultDialog();
                }else {
                    loadNewQuestion();
                    mShouldShowContinue = false;
                    enaDisContinueButton(false);
                }
            }
        });
        ImageView btnClose = findViewById(R.id.btn_close_practice);
        btnClose.setOnClickListener(view -> onBackPressed());
        mProgressPractice.setColorProgress(getResources().getColor(R.color.c_green));
        setPracticeProgress();

    }

    /**
     * Posted so the scroll runs after the newly shown content has been laid out.
     */
    private void scrollviewToBottom(){
        mScrollWordInfo.post(new Runnable() {
            @Override
            public void run() {
                mScrollWordInfo.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Reset answers button to default (normal)
     */
    private void resetAnswersForNewQuestion(){

        mTvAnswer1.setBackgroundResource(R.drawable.bg_answer_normal);
        mTvAnswer2.setBackgroundResource(R.drawable.bg_answer_normal);
        mTvAnswer3.setBackgroundResource(R.drawable.bg_answer_normal);
        mTvAnswer1.setTextColor(getResources().getColor(R.color.answer_text_normal));
        mTvAnswer2.setTextColor(getResources().getColor(R.color.answer_text_normal));
        mTvAnswer3.setTextColor(getResources().getColor(R.color.answer_text_normal));
        // Answer names come from mListIdsForQuestion, so this must follow getWordIdForQuestion.
        mTvAnswer1.setText(mDbHelper.getWordNameById(mListIdsForQuestion.get(0)));
        mTvAnswer2.setText(mDbHelper.getWordNameById(mListIdsForQuestion.get(1)));
        mTvAnswer3.setText(mDbHelper.getWordNameById(mListIdsForQuestion.get(2)));

        // The Check button stays unclickable until setAnswerSelectedLayout enables it.
        mTvCheckAnswer.setBackgroundResource(R.drawable.bg_button_check_disable);
        mTvCheckAnswer.setClickable(false);
        enaDisContinueButton(false);
        mTvAnswer1.setClickable(true);
        mTvAnswer2.setClickable(true);
        mTvAnswer3.setClickable(true);
        mSelectedAnswerPos=ANSWER_POS.ANSWER_NOT_SELECTED;
        mWordAudioPath=null;

    }

    /**
     * Only styles the button; clickability is set elsewhere. When enabled, it shows Continue if
     * mShouldShowContinue is true and Check otherwise. When disabled, it always shows a greyed
     * Check.
     */
    private void enaDisContinueButton(boolean enabled){
        if (enabled){
            if (mShouldShowContinue){
                mTvCheckAnswer.setBackgroundResource(R.drawable.bg_button_continue);
                mTvCheckAnswer.setText(getResources().getString(R.string.continue_button));
                mTvCheckAnswer.setTextColor(getResources().getColor(R.color.text_color_white));
            }else{
                mTvCheckAnswer.setBackgroundResource(R.drawable.bg_button_check_enable);
                mTvCheckAnswer.setText(getResources().getString(R.string.check_button));
                mTvCheckAnswer.setTextColor(getResources().getColor(R.color.text_color_white));
            }

        }else{
            mTvCheckAnswer.setBackgroundResource(R.drawable.bg_button_check_disable);
            mTvCheckAnswer.setText(getResources().getString(R.string.check_button));
            mTvCheckAnswer.setTextColor(getResources().getColor(R.color.text_color_regular));
        }
    }

    /**
     * Ignored after the check so the result colouring stays. Otherwise it highlights the chosen
     * answer, resets the other two and makes the Check button clickable.
     */
    private void setAnswerSelectedLayout(){
        if (mShouldShowContinue) return;

        switch (mSelectedAnswerPos){
            case ANSWER_1:
                mTvAnswer1.setBackgroundResource(R.drawable.bg_answer_selected);
                mTvAnswer1.setTextColor(getResources().getColor(R.color.answer_text_selected));

                //Set normal style to others
                mTvAnswer3.setBackgroundResource(R.drawable.bg_answer_normal);
                mTvAnswer2.setBackgroundResource(R.drawable.bg_answer_normal);
                mTvAnswer3.setTextColor(getResources().getColor(R.color.answer_text_normal));
                mTvAnswer2.setTextColor(getResources().getColor(R.color.answer_text_normal));
                break;
            case ANSWER_2:
                mTvAnswer2.setBackgroundResource(R.drawable.bg_answer_selected);
                mTvAnswer2.setTextColor(getResources().getColor(R.color.answer_text_selected));

                //Set normal style to others
                mTvAnswer1.setBackgroundResource(R.drawable.bg_answer_normal);
                mTvAnswer3.setBackgroundResource(R.drawable.bg_answer_normal);
                mTvAnswer1.setTextColor(getResources().getColor(R.color.answer_text_normal));
                mTvAnswer3.setTextColor(getResources().getColor(R.color.answer_text_normal));
                break;

            case ANSWER_3:
                mTvAnswer3.setBackgroundResource(R.drawable.bg_answer_selected);
                mTvAnswer3.setTextColor(getResources().getColor(R.color.answer_text_selected));

                //Set normal style to others
                mTvAnswer1.setBackgroundResource(R.drawable.bg_answer_normal);
                mTvAnswer2.setBackgroundResource(R.drawable.bg_answer_normal);
                mTvAnswer1.setTextColor(getResources().getColor(R.color.answer_text_normal));
                mTvAnswer2.setTextColor(getResources().getColor(R.color.answer_text_normal));
                break;
        }
        enaDisContinueButton(true);
        mTvCheckAnswer.setClickable(true);

    }

    /**
     * The right answer gets the correct style, a wrong choice the incorrect style, and the rest
     * the normal style. Each answer except the right one is made unclickable, so the right one can
     * still be tapped to replay the word.
     */
    private void setAnswerLayoutAfterChecked(){
        //Answer 1
        if (mCurrentWordId==mListIdsForQuestion.get(0)){
            mTvAnswer1.setBackgroundResource(R.drawable.bg_answer_correct);
            mTvAnswer1.setTextColor(getResources().getColor(R.color.answer_text_correct));
        }else{
            if (mSelectedAnswerPos==ANSWER_POS.ANSWER_1){
                mTvAnswer1.setBackgroundResource(R.drawable.bg_answer_incorrect);
                mTvAnswer1.setTextColor(getResources().getColor(R.color.answer_text_incorrect));
            }else{
                mTvAnswer1.setBackgroundResource(R.drawable.bg_answer_normal);
                mTvAnswer1.setTextColor(getResources().getColor(R.color.answer_text_normal));
            }
            mTvAnswer1.setClickable(false);
        }

        //Answer 2
        if (mCurrentWordId==mListIdsForQuestion.get(1)){
            mTvAnswer2.setBackgroundResource(R.drawable.bg_answer_correct);
            mTvAnswer2.setTextColor(getResources().getColor(R.color.answer_text_correct));
        }else{
            if (mSelectedAnswerPos==ANSWER_POS.ANSWER_2){
                mTvAnswer2.setBackgroundResource(R.drawable.bg_answer_incorrect);
                mTvAnswer2.setTextColor(getResources().getColor(R.color.answer_text_incorrect));
            }else{
                mTvAnswer2.setBackgroundResource(R.drawable.bg_answer_normal);
                mTvAnswer2.setTextColor(getResources().getColor(R.color.answer_text_normal));
            }
            mTvAnswer2.setClickable(false);
        }

        //Answer 3
        if (mCurrentWordId==mListIdsForQuestion.get(2)){
            mTvAnswer3.setBackgroundResource(R.drawable.bg_answer_correct);
            mTvAnswer3.setTextColor(getResources().getColor(R.color.answer_text_correct));
        }else{
            if (mSelectedAnswerPos==ANSWER_POS.ANSWER_3){
                mTvAnswer3.setBackgroundResource(R.drawable.bg_answer_incorrect);
                mTvAnswer3.setTextColor(getResources().getColor(R.color.answer_text_incorrect));
            }else{
                mTvAnswer3.setBackgroundResource(R.drawable.bg_answer_normal);
                mTvAnswer3.setTextColor(getResources().getColor(R.color.answer_text_normal));
            }
            mTvAnswer3.setClickable(false);
        }

    }

    /**
     * With isFileAudio the path names an asset file; otherwise the bundled sound_correct raw
     * resource plays. The player is recreated if onStop released it, and it is reset in either
     * state because setDataSource needs an idle player. As a result, a null path still stops the
     * current sound. Load errors are only printed.
     */
    private void playWordSound(boolean isFileAudio,String audioPath){
        if (mPlayer==null){
            mPlayer = new MediaPlayer();
        }
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.reset();
        }else
            mPlayer.reset();
        if (isFileAudio){
            AssetFileDescriptor assetFileDescriptor;
            if (audioPath==null)return;
            try {
                assetFileDescriptor = getResources().getAssets().openFd(audioPath);
                try {
                    mPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    mPlayer.prepare();
                    mPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not preparing succeeds.
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();

            }

        }else{
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sound_correct);
            try {
                mPlayer.setDataSource(this, uri);
                mPlayer.prepare();
                mPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * After a check, shows the example and the see-more link. For the photo and audio sessions it
     * also reveals the definition that the question hid; hiding it again is left to the next feed
     * method.
     */
    private void showCorrectWordInfo(boolean isShow){
        if (!isShow){
            mLayoutWordExample.setVisibility(View.GONE);
            mLayoutSeeMoreWordInfo.setVisibility(View.GONE);
        }else{
            mLayoutWordExample.setVisibility(View.VISIBLE);
            mLayoutSeeMoreWordInfo.setVisibility(View.VISIBLE);
            mTvWordInfoExample.setText(mCurrentWordInfo.getWordExample());
            if (mQuestionType == QUESTION_TYPE.QUESTION_TYPE_AUDIO||mQuestionType== QUESTION_TYPE.QUESTION_TYPE_IMG)
                mLayoutQuestionDefinition.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Saves the counts unless they are already saved. It then releases the player and sets it to
     * null, which the delayed playback in checkAnswer checks for, and drops the result dialog.
     * onResume creates a new player.
     */
    @Override
    protected void onStop() {

        super.onStop();
        if (!isTopicDataSaved){
            mDbHelper.updateTopicInfo(mTopicId,mNumGoldMedal,mNumSilverMedal,mNumBronzeMedal,mNumWordLearn);
        }
        if (mPlayer!=null){
            try {
                mPlayer.stop();
                mPlayer.release();
                mPlayer=null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (dialog != null) {
            dialog.dismiss();
            dialog=null;
        }

    }

    /**
     * On return after the final dialog, goes straight to the summary; this also covers coming back
     * from the store after the rating prompt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsPracticeFinished){
            openTopicLearningProgress();
        }
        if (mPlayer==null){
            mPlayer = new MediaPlayer();
        }



    }

    /**
     * Back never just closes the screen: it saves and opens the summary, as the close button does.
     */
    @Override
    public void onBackPressed() {
        openTopicLearningProgress();
    }

    /**
     * Sets the status bar colour. On API 23 and up, it clears the decor view's system UI flags to
     * 0, which also removes the light-status-bar flag.
     */
    private void changeStatusBarColor() {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.bottom_menu_tint_color));

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window.getDecorView().setSystemUiVisibility(0);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.getDecorView().setSystemUiVisibility(0);
        }
    }


    /**
     * Kept in a field so the close button's listener can dismiss it.
     */
    AlertDialog wordDetailDialog;

    /**
     * Opens a detail dialog for the given word and does nothing for null. Each opening resets the
     * translation toggle, since the new dialog starts with the original name.
     */
    public void showWordDetailInDialog(WordInfo wordInfo) {
        if (wordInfo == null) return;
        mIsTranslated = false;
        View detailView = getLayoutInflater().inflate(R.layout.word_detail_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(detailView);
        wordDetailDialog = builder.create();

        TextView tvWordDialogType = detailView.findViewById(R.id.tv_word_detail_type);
        TextView tvWordDialogName = detailView.findViewById(R.id.tv_word_detail_name);
        TextView tvWordDialogDef = detailView.findViewById(R.id.tv_word_detail_mean);
        TextView tvWordDialogPronun = detailView.findViewById(R.id.tv_word_detail_pronun);
        TextView tvWordDialogExample = detailView.findViewById(R.id.tv_word_detail_example);
        ImageView photoWordDialog = detailView.findViewById(R.id.img_word_detail_picture);
        ImageView imgWordDialogBtnSound = detailView.findViewById(R.id.img_btn_word_sound);
        TextView tvCloseDialog = detailView.findViewById(R.id.tv_close_word_detail_dialog);

        imgWordDialogBtnSound.setOnClickListener(v -> playWordSound(true,wordInfo.getWordAudioPath()));
        tvCloseDialog.setOnClickListener(v -> wordDetailDialog.dismiss());

        ImageView btnShowWordTranslation = detailView.findViewById(R.id.img_word_translate);
        btnShowWordTranslation.setOnClickListener(v -> translateWord(btnShowWordTranslation, tvWordDialogName, wordInfo.getWordName(), wordInfo.getWordId()));


        tvWordDialogType.setText(wordInfo.getWordType());
        tvWordDialogName.setText(wordInfo.getWordName());
        tvWordDialogDef.setText(wordInfo.getWordDefinition());
        tvWordDialogExample.setText(wordInfo.getWordExample());
        tvWordDialogPronun.setText(wordInfo.getWordPronun());

        Glide.with(photoWordDialog).load(Uri.parse(wordInfo.getWordThumbnailPath())).into(photoWordDialog);

        wordDetailDialog.show();



    }
    /**
     * Shared by every detail dialog; true while the name shows the translation.
     */
    boolean mIsTranslated = false;
    /**
     * Toggles the name between the original and the translation from the user's locale column. For
     * the locale code en the original stays and the toggle does not change. When the database
     * returns no translation, nothing changes either.
     */
    private void translateWord(ImageView btnTranslate, TextView tvWord, String originWord, long wordId){

        if (mIsTranslated){
            tvWord.setText(originWord);
            mIsTranslated=false;
            btnTranslate.setImageResource(R.drawable.ic_view);
        }else{
            if (mUserSelectedLocaleCode.equals("en")){
                tvWord.setText(originWord);
            }else{
                String translatedWord=mDbHelper.getTranslatedWord(wordId, mLocaleColumn);
                if (translatedWord!=null){
                    tvWord.setText(translatedWord);
                    mIsTranslated=true;
                    btnTranslate.setImageResource(R.drawable.ic_view_no);
                }
            }
        }



    }
    @Override
    protected void onDestroy() {
        // Null when onCreate returned early.
        if (bannerView != null)
            bannerView.destroy();
        super.onDestroy();
    }
}
