/*
 * Hosts the summary screen for one topic: the topic id and name arrive as intent extras, and a
 * bubble tab bar swaps among progress, learn and skip fragments that each receive both values in a
 * bundle. On creation it may mark the topic complete in the database and show a completion dialog.
 * showWordDetailInDialog builds a word card. Its sound button plays an asset through one shared
 * MediaPlayer, and its translate button toggles the word name against a localized form looked up
 * by the user's language column. onStop closes the word dialog and frees the player, which
 * playWordSound recreates on demand.
 */
package com.fentanor.ieltsexamwords.upgrade.learn;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.upgrade.database.DatabaseAdapter;
import com.fentanor.ieltsexamwords.upgrade.fragment.TopicProgressFragment;
import com.fentanor.ieltsexamwords.upgrade.fragment.TopicWordLearnFragment;
import com.fentanor.ieltsexamwords.upgrade.fragment.TopicWordSkipFragment;
import com.fentanor.ieltsexamwords.upgrade.model.Topic;
import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;
import com.fentanor.ieltsexamwords.upgrade.ultility.AssetFileUlti;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;
import com.bumptech.glide.Glide;
import com.fxn.BubbleTabBar;
import com.fxn.OnBubbleClickListener;

import java.io.IOException;

public class LearnSummaryActivity extends AppCompatActivity implements OnBubbleClickListener {

    @BindView(R.id.bubbleTabBar)
    BubbleTabBar mBubbleTabBar;

    /**
     * Topic read from the intent in getData; 0 when the extra is absent.
     */
    private int mTopicId;
    private String topicName;
    private DatabaseAdapter mDbHelper;

    /**
     * Id of the tab now shown; starts at 0, which no resource id equals, so the first
     * onBubbleClick passes its guard.
     */
    private int mSelectedTabId;
    AlertDialog wordDetailDialog;
    AlertDialog completeTopicDialog;

    /**
     * True while the open word dialog shows the translated name; reset for each new dialog so the
     * toggle starts from the English name.
     */
    boolean mIsTranslated = false;
    /**
     * Locale code and the column name passed to getTranslatedWord, taken from indexes 0 and 1 of
     * the array getUserLanguageInfo returns.
     */
    private String mUserSelectedLocaleCode;
    private String mLocaleColumn;
    /**
     * One player reused for every sound; set to null in onStop and rebuilt in playWordSound.
     */
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_summary);
        ButterKnife.bind(this);

        changeStatusBarColor();
        mPlayer = new MediaPlayer();
        mDbHelper = new DatabaseAdapter(this);
        // getData must run before initView, since initView's first tab selection puts mTopicId and
        // topicName into the fragment bundle.
        getData();
        initView();
        // A topic with no new word left is marked complete, and the user told so, once.
        if (mDbHelper.getListWordInfoInTopic(mTopicId, WordInfo.WORD_STATE_NEW).isEmpty()
                && mDbHelper.getTopicStatus(mTopicId) != Topic.TOPIC_STATE_COMPLETE) {
            mDbHelper.updateTopicStatus(mTopicId, Topic.TOPIC_STATE_COMPLETE);
            showCompletedTopicDialog();
        }
    }

    private void getData() {
        mTopicId = getIntent().getIntExtra(Constant.EXTRA_TOPIC_ID, 0);
        topicName = getIntent().getStringExtra(Constant.EXTRA_TOPIC_NAME);

        String[] languageInfo = AssetFileUlti.getUserLanguageInfo(this);
        mUserSelectedLocaleCode = languageInfo[0];
        mLocaleColumn = languageInfo[1];
    }

    private void initView() {
        mBubbleTabBar.addBubbleListener(this);
        // Opens the screen on the progress tab; mSelectedTabId is still 0 here, so onBubbleClick
        // does not return early.
        onBubbleClick(R.id.menu_progress);

        findViewById(R.id.btn_back_learn_summary).setOnClickListener(view -> onBackPressed());
    }

    /**
     * Replaces whatever fragment fills frame_container; the transaction is not added to the back
     * stack, so Back leaves the activity instead of returning to the previous tab.
     */
    public void showFragment(Fragment fragment){

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();
    }

    @Override
    public void onBubbleClick(int selectedTabId) {

        // Tapping the tab already shown does nothing, keeping the current fragment and its state.
        if (selectedTabId == mSelectedTabId)return;
        mSelectedTabId = selectedTabId;
        // Each new fragment gets a fresh bundle with the same topic id and name; an id not matched
        // below still updates mSelectedTabId but shows nothing new.
        final Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXTRA_BUNDLE_TOPIC_ID, mTopicId);
        bundle.putString(Constant.EXTRA_BUNDLE_TOPIC_NAME, topicName);
        switch (selectedTabId){

            case R.id.menu_progress:
                TopicProgressFragment progressFragment = new TopicProgressFragment();
                progressFragment.setArguments(bundle);
                showFragment(progressFragment);

                break;

            case R.id.menu_word_learn:
                TopicWordLearnFragment wordLearnFragment = new TopicWordLearnFragment();
                wordLearnFragment.setArguments(bundle);
                showFragment(wordLearnFragment);

                break;

            case R.id.menu_word_skip:
                TopicWordSkipFragment wordSkipFragment = new TopicWordSkipFragment();
                wordSkipFragment.setArguments(bundle);
                showFragment(wordSkipFragment);

                break;
        }
    }

    /**
     * Builds a new dialog on every call and keeps it in wordDetailDialog, so the close button and
     * onStop act on the latest one; a null word is ignored.
     */
    public void showWordDetailInDialog(WordInfo wordInfo) {

        if (wordInfo == null) return;
        mIsTranslated = false;

        LayoutInflater inflater = getLayoutInflater();
        View dialog = inflater.inflate(R.layout.word_detail_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog);
        wordDetailDialog = builder.create();

        TextView tvWordType = dialog.findViewById(R.id.tv_word_detail_type);
        TextView tvWordName = dialog.findViewById(R.id.tv_word_detail_name);
        TextView tvWordMeaning = dialog.findViewById(R.id.tv_word_detail_mean);
        TextView tvWordPronunciation = dialog.findViewById(R.id.tv_word_detail_pronun);
        TextView tvWordExample = dialog.findViewById(R.id.tv_word_detail_example);

        ImageView imgWordPicture = dialog.findViewById(R.id.img_word_detail_picture);
        ImageView imgWordSound = dialog.findViewById(R.id.img_btn_word_sound);

        imgWordSound.setOnClickListener(v -> {

            playWordSound(wordInfo.getWordAudioPath());
        });

        TextView tvCloseDialog = dialog.findViewById(R.id.tv_close_word_detail_dialog);
        tvCloseDialog.setOnClickListener(view -> wordDetailDialog.dismiss());

        ImageView imgWordTranslate = dialog.findViewById(R.id.img_word_translate);
        // The word's own name and id are captured here so each tap can restore or look up the name
        // without reading the TextView.
        imgWordTranslate.setOnClickListener(view -> translateWord(imgWordTranslate, tvWordName, wordInfo.getWordName(), wordInfo.getWordId()));

        tvWordType.setText(wordInfo.getWordType());
        tvWordName.setText(wordInfo.getWordName());
        tvWordMeaning.setText(wordInfo.getWordDefinition());
        tvWordExample.setText(wordInfo.getWordExample());
        tvWordPronunciation.setText(wordInfo.getWordPronun());

        Glide.with(imgWordPicture)
                .load(Uri.parse(wordInfo.getWordThumbnailPath()))
                .into(imgWordPicture);

        wordDetailDialog.show();
    }

    private void showCompletedTopicDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_practice_status, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog);

        TextView txtTitle = dialog.findViewById(R.id.tv_dialog_practice_title);
        txtTitle.setText(getResources().getString(R.string.topic_completed_title));

        TextView txtMessage = dialog.findViewById(R.id.tv_dialog_practice_content);
        txtMessage.setText(getResources().getString(R.string.topic_completed_msg));

        TextView btnQuitDialog = dialog.findViewById(R.id.tv_dialog_btn_continue_or_rate_us);
        btnQuitDialog.setText(getResources().getString(R.string.btn_back_to_home));
        btnQuitDialog.setOnClickListener(view -> onBackPressed());

        dialog.findViewById(R.id.tv_dialog_btn_skip).setVisibility(View.GONE);

        completeTopicDialog = builder.create();
        completeTopicDialog.show();
    }

    /**
     * Toggles the name shown in the open dialog. Example: with a locale code other than en, the
     * first tap shows the database translation and switches the icon to ic_view_no; the next tap
     * restores the English name and ic_view. For en, or when the lookup returns null,
     * mIsTranslated stays false, so every tap takes the same branch and nothing visibly changes.
     */
    private void translateWord(ImageView imgWordTranslate, TextView tvWordName, String wordName, long wordId) {

        if (mIsTranslated) {

            tvWordName.setText(wordName);
            mIsTranslated = false;
            imgWordTranslate.setImageResource(R.drawable.ic_view);

        } else {// Translate

            if (mUserSelectedLocaleCode.equals("en")) {
                tvWordName.setText(wordName);
            } else {

                String wordLocale = mDbHelper.getTranslatedWord(wordId, mLocaleColumn);
                if (wordLocale != null) {
                    tvWordName.setText(wordLocale);
                    mIsTranslated = true;
                    imgWordTranslate.setImageResource(R.drawable.ic_view_no);
                }
            }
        }
    }

    /**
     * Plays an asset audio file through the shared player; tapping again while it plays stops the
     * sound and starts it over.
     */
    private void playWordSound(String wordAudioPath) {

        // The player is released in onStop, so recreate it when needed
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }

        // reset returns the player to the idle state that setDataSource requires; stopping first
        // covers a sound still playing.
        if(mPlayer.isPlaying()){
            mPlayer.stop();
            mPlayer.reset();
        }else {
            mPlayer.reset();
        }

        // Checked after the reset, so a null path still silences any sound in progress.
        if(wordAudioPath == null)return;

        AssetFileDescriptor descriptor = null;
        try {
            // openFd gives the file's offset and length inside the packaged assets; if it fails,
            // the player stays reset and nothing plays.
            descriptor = getResources().getAssets().openFd(wordAudioPath);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {
            // The start offset and length limit the player to this asset's bytes within the
            // descriptor.
            mPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            // prepare is synchronous, so the asset is loaded on the calling thread before start.
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Dismissed here so the dialog does not outlive the visible activity.
        if(wordDetailDialog != null) {
            wordDetailDialog.dismiss();
            wordDetailDialog = null;
        }

        if(mPlayer != null) {
            // stop throws IllegalStateException on an idle player, for example after playWordSound
            // reset it for a null path; the catch keeps onStop from failing and mPlayer is still
            // set to null.
            try {
                mPlayer.stop();
                mPlayer.release();
            } catch (Exception e){
                e.printStackTrace();
            }
            mPlayer = null;
        }
    }

    /**
     * Sets the status bar to the bottom menu tint; from API 23 onward the decor view's system UI
     * flags are reset to 0, clearing any light status bar flag, while below API 23 they are left
     * as they are.
     */
    private void changeStatusBarColor() {

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.bottom_menu_tint_color));

        // Clear system UI visibility flags
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window.getDecorView().setSystemUiVisibility(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.getDecorView().setSystemUiVisibility(0);
        }
    }
}
