/*
 * Shows one topic's new words one card at a time, lets the user learn or skip each, and hands the
 * learned word ids to PracticeActivity. onCreate reads the topic and locale, loads the topic's new
 * words from DatabaseAdapter, prepares a full-screen ad and shows the first card, in that order
 * because later steps use what earlier ones load. A session ends after Constant.MAX_WORD_LEARN
 * learned words or at the end of the list; the ad is shown if loaded and practice opens when it
 * closes, otherwise practice opens directly. Skips are written to the database per word, and the
 * topic's skip total is saved on stop.
 */
package com.fentanor.ieltsexamwords.upgrade.learn;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.dashboard.tiniDB.TinyDB;
import com.fentanor.ieltsexamwords.upgrade.customview.ProgressLearn;
import com.fentanor.ieltsexamwords.upgrade.database.DatabaseAdapter;
import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;
import com.fentanor.ieltsexamwords.upgrade.practice.PracticeActivity;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;
import com.bumptech.glide.Glide;
import com.misavo.crop.AdFull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LearnActivity extends AppCompatActivity {
    @BindView(R.id.tv_word_learn_pronun)
    TextView mTvWordPronun;
    @BindView(R.id.tv_learn_word_type)
    TextView mTvWordType;
    @BindView(R.id.tv_learn_word_name)
    TextView mTvWordName;
    @BindView(R.id.tv_learn_word_mean)
    TextView mTvWordDefinition;
    @BindView(R.id.tv_learn_word_example)
    TextView mTvWordExample;
    @BindView(R.id.img_learn_word_picture)
    ImageView mImgWordPicture;
    @BindView(R.id.progress_learn)
    ProgressLearn mProgressLearn;

    @BindView(R.id.tv_count_learn)
    TextView mTvCountLearnProgress;

    @BindView(R.id.img_learn_translate)
    ImageView mBtnTranslate;

    @BindView(R.id.img_show_history)
    ImageView mBtnShowHistory;

    /**
     * Cards learned this session and not at the end of the list; drives the counter and progress
     * bar.
     */
    private int mCountWordLearn = 0;
    /**
     * Index of the shown card in mListNewWord; both learn and skip advance it.
     */
    private int mCurrentWordPosInList = 0;

    private DatabaseAdapter mDbHelper;
    private List<WordInfo> mListNewWord;
    /**
     * Created as an ArrayList in initWordData, which the cast in openPracticeActivity relies on.
     */
    private List<Integer> mListIdsWordLearn;
    private MediaPlayer mMediaPlayer;
    private String mTopicName;
    private int mTopicId;
    private long mCurrentWordId;
    private String mUserSelectedLocaleCode;
    /**
     * Translation column for the user's locale; stays null when the locale code has no entry in
     * the country_code array.
     */
    private String mLocaleColumn;
    private boolean mIsTranslated = false;
    private String mTranslatedWord;
    /**
     * Topic skip total, seeded from the database and written back in onStop and before opening the
     * summary.
     */
    private int mNumWordSkip;
    private AdFull adFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_activity_learn);
        ButterKnife.bind(this);

        changeStatusBarColor();

        getDataIntent();
        initWordData();
        initAds();
        initView();
        showWordInfo();
    }

    private void initAds() {
        // Closing the ad opens practice, so a shown ad delays leaving this screen until it is
        // dismissed.
        adFull = new AdFull(this, new AdFull.AdClose() {
            @Override
            public void onAdClose() {
                openPracticeActivity();
            }

            @Override
            public void onLoad() {

            }
        });
    }

    private void initView() {
        mProgressLearn.setColorProgress(getResources().getColor(R.color.c_b));

        ((TextView) findViewById(R.id.tv_learn_topic_name)).setText(mTopicName);

        CardView btnLearn = findViewById(R.id.btn_learn_word);
        btnLearn.setOnClickListener(view -> {
            // The id is recorded before the bounds check, so the last word in the list is still
            // included in practice.
            mListIdsWordLearn.add((int) mCurrentWordId);
            mCurrentWordPosInList++;
            // Past the last card: the session ends without incrementing mCountWordLearn.
            if (mCurrentWordPosInList >= mListNewWord.size()) {
                if (adFull.isLoaded()) {
                    adFull.showAd();
                } else {
                    openPracticeActivity();
                }
                return;
            }
            mCountWordLearn++;
            // If MAX_WORD_LEARN were 10, the tenth learn that is not the last card raises the
            // count to 10 and ends the session.
            if (mCountWordLearn >= Constant.MAX_WORD_LEARN) {
                if (adFull.isLoaded()) {
                    adFull.showAd();
                } else {
                    openPracticeActivity();
                }
            } else {
                showWordInfo();
            }

        });

        CardView btnSkip = findViewById(R.id.btn_learn_skip_word);
        btnSkip.setOnClickListener(view -> {
            // A skip is persisted right away, while learned words stay in memory until handed to
            // practice.
            mDbHelper.updateWordStatus(mCurrentWordId, WordInfo.WORD_STATE_SKIP);
            mNumWordSkip++;
            mCurrentWordPosInList++;
            if (mCurrentWordPosInList >= mListNewWord.size()) {
                // With nothing learned, practice would have an empty list and openPracticeActivity
                // would return early, so the skip total is saved and the summary opens instead.
                if (mCountWordLearn > 0) {
                    if (adFull.isLoaded()) {
                        adFull.showAd();
                    } else {
                        openPracticeActivity();
                    }
                } else {
                    mDbHelper.updateNumWordSkipInTopic(mTopicId, mNumWordSkip);
                    Intent intent = new Intent(this, LearnSummaryActivity.class);
                    intent.putExtra(Constant.EXTRA_TOPIC_ID, mTopicId);
                    startActivity(intent);
                    finish();
                }
                return;
            }
            showWordInfo();
        });

        ImageView btnPlaySound = findViewById(R.id.btn_learn_sound);
        btnPlaySound.setOnClickListener(view -> {
            // The index is within the list whenever a card is shown, because reaching the end
            // always leaves through one of the paths above.
            WordInfo wordInfo = mListNewWord.get(mCurrentWordPosInList);
            playWordSound(wordInfo.getWordAudioPath());
        });

        mBtnTranslate.setOnClickListener((view) -> {
            translateWord();
        });

        // Opens the summary without finishing, so back returns to the current card.
        mBtnShowHistory.setOnClickListener(view -> {
            Intent intent = new Intent(this, LearnSummaryActivity.class);
            intent.putExtra(Constant.EXTRA_TOPIC_ID, mTopicId);
            intent.putExtra(Constant.EXTRA_TOPIC_NAME, mTopicName);
            startActivity(intent);
        });
    }

    private void openPracticeActivity() {
        // With no learned words this returns without navigating, leaving the activity on screen.
        if(mListIdsWordLearn.size() == 0) return;

        Intent intent = new Intent(this, PracticeActivity.class);
        intent.putIntegerArrayListExtra(Constant.EXTRA_IDS_WORD_LEARN, (ArrayList<Integer>) mListIdsWordLearn);
        intent.putExtra(Constant.EXTRA_TOPIC_ID, mTopicId);
        intent.putExtra(Constant.EXTRA_TOPIC_NAME, mTopicName);
        startActivity(intent);
        // Finishing keeps back navigation from practice from returning to this spent session.
        finish();
    }

    private void translateWord() {
        WordInfo wordInfo = mListNewWord.get(mCurrentWordPosInList);

        // A second tap restores the English word name.
        if (mIsTranslated) {
            mTranslatedWord = wordInfo.getWordName();
            mTvWordName.setText(mTranslatedWord);
            mIsTranslated = false;
            toggleTranslateIcon();
        } else {
            // For English there is no translation to show, so the name is reset and the flag stays
            // false.
            if (mUserSelectedLocaleCode.equals("en")) {
                mTranslatedWord = wordInfo.getWordName();
                mTvWordName.setText(mTranslatedWord);
            } else {
                mTranslatedWord = mDbHelper.getTranslatedWord(wordInfo.getWordId(), mLocaleColumn);
                // A null translation leaves the name and icon unchanged.
                if (mTranslatedWord != null) {
                    mTvWordName.setText(mTranslatedWord);
                    mIsTranslated = true;
                    toggleTranslateIcon();
                }
            }
        }
    }

    private void toggleTranslateIcon() {
        if (mIsTranslated) {
            mBtnTranslate.setImageResource(R.drawable.ic_view_no);
        } else {
            mBtnTranslate.setImageResource(R.drawable.ic_view);
        }
    }

    @OnClick(R.id.learn_btn_close)
    public void onClick() {
        onBackPressed();
    }

    private void getDataIntent() {
        // A missing topic id falls back to 0.
        mTopicId = getIntent().getIntExtra(Constant.EXTRA_TOPIC_ID, 0);
        mTopicName = getIntent().getStringExtra(Constant.EXTRA_TOPIC_NAME);

        TinyDB tinyDB = new TinyDB(getApplicationContext());
        mUserSelectedLocaleCode = tinyDB.getString(Constant.USER_SELECTED_LOCALE_CODE);
        List<String> countryCodes = Arrays.asList(getResources().getStringArray(R.array.country_code));
        List<String> localeColumns = Arrays.asList(getResources().getStringArray(R.array.locale_columns));
        // No stored choice: the device language is used and saved if it is listed; otherwise "en"
        // is used without saving, so detection repeats on each launch and mLocaleColumn stays
        // null.
        if (mUserSelectedLocaleCode.equals("")) {
            mUserSelectedLocaleCode = getResources().getConfiguration().locale.getLanguage();
            if (countryCodes.contains(mUserSelectedLocaleCode)) {
                int pos = countryCodes.indexOf(mUserSelectedLocaleCode);
                // country_code and locale_columns are parallel arrays: the code at index 2 pairs
                // with the column at index 2.
                mLocaleColumn = localeColumns.get(pos);
                tinyDB.putString(Constant.USER_SELECTED_LOCALE_CODE, mUserSelectedLocaleCode);
            } else {
                mUserSelectedLocaleCode = "en";
            }
        } else {
            int pos = countryCodes.indexOf(mUserSelectedLocaleCode);
            // An unlisted stored code gives -1, leaving mLocaleColumn null.
            if (pos >= 0) {
                mLocaleColumn = localeColumns.get(pos);
            }
        }
    }

    private void initWordData() {
        mDbHelper = new DatabaseAdapter(this);
        // Only WORD_STATE_NEW words are loaded; showWordInfo reads index 0 right after, so an
        // empty list throws IndexOutOfBoundsException during onCreate.
        mListNewWord = mDbHelper.getListWordInfoInTopic(mTopicId, WordInfo.WORD_STATE_NEW);
        mListIdsWordLearn = new ArrayList<>();
        mNumWordSkip = mDbHelper.getNumWordSkippedInTopic(mTopicId);
    }

    private void showWordInfo() {
        WordInfo wordInfo = mListNewWord.get(mCurrentWordPosInList);
        mCurrentWordId = wordInfo.getWordId();


        // Integer division truncates: with a count of 3 and a maximum of 10 this shows "3/10" and
        // progress 30.
        mTvCountLearnProgress.setText(mCountWordLearn + "/" + Constant.MAX_WORD_LEARN);
        mProgressLearn.setProgress(mCountWordLearn * 100 / Constant.MAX_WORD_LEARN);

        mTvWordPronun.setText(wordInfo.getWordPronun());
        mTvWordType.setText(wordInfo.getWordType());
        mTvWordName.setText(wordInfo.getWordName());
        mTvWordExample.setText(wordInfo.getWordExample());
        mTvWordDefinition.setText(wordInfo.getWordDefinition());
        Glide.with(this).load(Uri.parse(wordInfo.getWordThumbnailPath())).into(mImgWordPicture);

        // Every new card starts untranslated, so the flag and icon are reset.
        mIsTranslated = false;
        toggleTranslateIcon();
    }

    /**
     * Stops and releases any previous player before creating a new one, so only one sound plays;
     * if openFd fails, descriptor stays null and the call on it throws a NullPointerException that
     * the IOException handlers do not catch.
     */
    private void playWordSound(String path) {
        AssetFileDescriptor descriptor = null;
        try {
            descriptor = getResources().getAssets().openFd(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // prepare runs synchronously, so start can follow right after.
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Runs each time the activity leaves the screen, so the skip total is stored even when the
        // user exits mid-session.
        mDbHelper.updateNumWordSkipInTopic(mTopicId, mNumWordSkip);
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only makes mMediaPlayer non-null again; playWordSound releases and replaces it before
        // each playback.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only getIntent's result changes; getDataIntent runs in onCreate alone, so new extras are
        // not applied to the current session.
        setIntent(intent);
    }

    private void changeStatusBarColor() {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.bottom_menu_tint_color));
        // Both branches clear every system UI flag on API 23 and above, including the light status
        // bar flag; below that no flags are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window.getDecorView().setSystemUiVisibility(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.getDecorView().setSystemUiVisibility(0);
        }
    }
}
