/*
 * On the first run, onCreate copies every topic's words from the asset folders into
 * DatabaseAdapter and sets a TinyDB flag so later starts skip this step. It then attaches a
 * HomeLessonAdapter that reads topics back from this activity through IHomeLesson. onResume
 * reloads mListTopic and the saved last-active id. A tap records the topic and routes to Learn or
 * to the summary, depending on whether new words remain.
 */
package com.fentanor.ieltsexamwords.upgrade.home;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.dashboard.tiniDB.TinyDB;
import com.fentanor.ieltsexamwords.upgrade.database.DatabaseAdapter;
import com.fentanor.ieltsexamwords.upgrade.learn.LearnActivity;
import com.fentanor.ieltsexamwords.upgrade.learn.LearnSummaryActivity;
import com.fentanor.ieltsexamwords.upgrade.model.Topic;
import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;
import com.fentanor.ieltsexamwords.upgrade.setting.SettingActivity;
import com.fentanor.ieltsexamwords.upgrade.ultility.AssetFileUlti;
import com.fentanor.ieltsexamwords.upgrade.ultility.AssetFileUlti.RES_TYPE;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;
import com.misavo.crop.dialog.RateDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The launcher: fills the word database on the first run, then lists the topics and opens the
 * tapped one.
 */
public class HomeActivity extends AppCompatActivity implements HomeLessonAdapter.IHomeLesson {
    /**
     * Null until ButterKnife.bind runs, which has to follow setContentView so that the id can be
     * found.
     */
    @BindView(R.id.home_rc_list_lesson)
    RecyclerView mRcListLesson;

    private DatabaseAdapter mDbHelper;
    private TinyDB mTinyDB;
    private HomeLessonAdapter mHomeLessonAdapter;
    /**
     * Starts empty so the adapter reports no rows until onResume loads the topics.
     */
    private List<Topic> mListTopic = new ArrayList<>();
    /**
     * One-based topic id read from TinyDB; 0 means nothing is saved, and it cannot match a real
     * topic because saving adds one.
     */
    private int mLastActiveTopicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        mDbHelper = new DatabaseAdapter(this);
        mTinyDB = new TinyDB(getApplicationContext());
        // The flag is written only after createWordData returns, so a fill that throws is not
        // marked done.
        if (!mTinyDB.getBoolean(Constant.WORD_DATA_CREATED_FLAG)) {
            createWordData();
            mTinyDB.putBoolean(Constant.WORD_DATA_CREATED_FLAG, true);
        }

        mHomeLessonAdapter = new HomeLessonAdapter(this);
        mRcListLesson.setLayoutManager(new LinearLayoutManager(this));
        mRcListLesson.setAdapter(mHomeLessonAdapter);
        findViewById(R.id.home_btn_setting).setOnClickListener(view ->
                startActivity(new Intent(this, SettingActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so progress made in Learn and Practice shows at once.
        mListTopic = mDbHelper.getAllTopic();
        // TinyDB returns "" for a key that was never written, and the line below maps that to 0; a
        // saved value is the integer text that onTopicItemClick writes.
        String lastActiveTopicId = mTinyDB.getString(Constant.LAST_LEARNING_TOPIC_ID);
        mLastActiveTopicId = lastActiveTopicId.isEmpty() ? 0 : Integer.parseInt(lastActiveTopicId);
        // The adapter keeps no copy and reads the list through the callbacks, so replacing the
        // field needs a full refresh.
        mHomeLessonAdapter.notifyDataSetChanged();
    }

    /**
     * Folder ielts{n} of the assets holds topic n-1: one line a word in each text file, one
     * picture and one audio file a word, and the translations that exist for it.
     */
    private void createWordData() {
        AssetManager assets = getAssets();
        String[] topicNames = getResources().getStringArray(R.array.topic_names);
        String[] localeCodes = getResources().getStringArray(R.array.country_code);
        // Word i is built from the i-th entry of every parallel list. So names.size() sets the
        // count, and the other text lists, the sorted pictures and audio files and each
        // translation file need at least that many entries, or get(i) throws.
        for (int topicId = 0; topicId < topicNames.length; topicId++) {
            List<String> names = readLines(assets, RES_TYPE.RES_TYPE_WORD_NAME, topicId);
            List<String> types = readLines(assets, RES_TYPE.RES_TYPE_WORD_TYPE, topicId);
            List<String> pronuns = readLines(assets, RES_TYPE.RES_TYPE_PRONUN, topicId);
            List<String> definitions = readLines(assets, RES_TYPE.RES_TYPE_WORD_DEFINITION, topicId);
            List<String> examples = readLines(assets, RES_TYPE.RES_TYPE_WORD_EXAMPLE, topicId);
            // Directory paths, for example "ielts1/imgback" for pictures and "ielts1/audious" for
            // audio in topic 0.
            String thumbnailDir = AssetFileUlti.getPathResourceDirInAsset(RES_TYPE.RES_TYPE_THUMBNAIL, topicId);
            String audioDir = AssetFileUlti.getPathResourceDirInAsset(RES_TYPE.RES_TYPE_AUDIO, topicId);
            List<String> thumbnails = listSorted(assets, thumbnailDir);
            List<String> audios = listSorted(assets, audioDir);

            // Translations sit beside the word files, numbered by folder; a language without a
            // file keeps its column null.
            String topicDir = thumbnailDir.substring(0, thumbnailDir.indexOf('/'));
            // topicDir is the text before the first slash, "ielts1" for topic 0; its listing tells
            // which locale files exist.
            List<String> topicFiles = AssetFileUlti.getListResourceFilename(assets, topicDir);
            List<List<String>> translations = new ArrayList<>();
            for (String localeCode : localeCodes) {
                // The name takes the one-based topic number padded to two digits, so topic 0 in
                // French is "ielts01_fr.txt".
                String fileName = AssetFileUlti.getWordLocaleFileName(topicId + 1, localeCode);
                // Holds one entry per locale code, in array order, so index j here matches t[j]
                // below.
                translations.add(topicFiles.contains(fileName)
                        ? AssetFileUlti.getListResourceFromTextFile(assets, topicDir + "/" + fileName) : null);
            }

            mDbHelper.createTopic(topicId, topicNames[topicId], "", names.size(), Topic.TOPIC_STATE_INCOMPLETE, 0);
            for (int i = 0; i < names.size(); i++) {
                // t has one slot per locale code and t[0] to t[50] are passed, so country_code
                // needs at least 51 entries.
                String[] t = new String[localeCodes.length];
                for (int j = 0; j < t.length; j++) {
                    t[j] = translations.get(j) == null ? null : translations.get(j).get(i);
                }
                mDbHelper.createWordInfo(topicId, names.get(i), types.get(i), pronuns.get(i), definitions.get(i),
                        examples.get(i), "file:///android_asset/" + thumbnailDir + "/" + thumbnails.get(i),
                        audioDir + "/" + audios.get(i), WordInfo.WORD_STATE_NEW,
                        t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], t[8], t[9], t[10], t[11], t[12],
                        t[13], t[14], t[15], t[16], t[17], t[18], t[19], t[20], t[21], t[22], t[23], t[24], t[25],
                        t[26], t[27], t[28], t[29], t[30], t[31], t[32], t[33], t[34], t[35], t[36], t[37], t[38],
                        t[39], t[40], t[41], t[42], t[43], t[44], t[45], t[46], t[47], t[48], t[49], t[50]);
            }
        }
    }

    /**
     * For text resources the helper gives a file path, for example "ielts10/ielts10_mean.txt" for
     * the definitions of topic 9.
     */
    private static List<String> readLines(AssetManager assets, RES_TYPE resType, int topicId) {
        return AssetFileUlti.getListResourceFromTextFile(assets, AssetFileUlti.getPathResourceDirInAsset(resType, topicId));
    }

    /**
     * File names sort in word order.
     */
    private static List<String> listSorted(AssetManager assets, String dir) {
        // The listing is copied before sorting, so the helper's list is left as it is. Sorting
        // goes by string, so "01.png" comes before "10.png", but "2.png" would come after
        // "10.png".
        List<String> fileNames = new ArrayList<>(AssetFileUlti.getListResourceFilename(assets, dir));
        Collections.sort(fileNames);
        return fileNames;
    }

    @Override
    public Topic getHomeLessonItem(int position) {
        return mListTopic.get(position);
    }

    @Override
    public int getHomeLessonCount() {
        return mListTopic.size();
    }

    @Override
    public int getLastActiveTopicId() {
        return mLastActiveTopicId;
    }

    /**
     * Saves the topic as the last active one (one-based, as the adapter compares it) and opens
     * Learn while the topic has new words, else its summary.
     */
    @Override
    public void onTopicItemClick(int dataPosition) {
        Topic topic = mListTopic.get(dataPosition);
        // For example, topic id 1 is stored as "2".
        mTinyDB.putString(Constant.LAST_LEARNING_TOPIC_ID, String.valueOf(topic.getmTopicId() + 1));
        boolean hasNewWord = !mDbHelper.getListWordInfoInTopic(topic.getmTopicId(), WordInfo.WORD_STATE_NEW).isEmpty();
        Intent intent = new Intent(this, hasNewWord ? LearnActivity.class : LearnSummaryActivity.class);
        // The extra carries the zero-based id, unlike the stored value.
        intent.putExtra(Constant.EXTRA_TOPIC_ID, topic.getmTopicId());
        intent.putExtra(Constant.EXTRA_TOPIC_NAME, topic.getTopicName());
        startActivity(intent);
    }

    /**
     * Asks for a rating on the way out until the user has rated; either answer lets Home close.
     */
    @Override
    public void onBackPressed() {
        // finish is handed to the dialog as its callback, and the dialog is shown only while
        // isRate is false.
        RateDialog rateDialog = new RateDialog(this, this::finish);
        if (rateDialog.isRate()) {
            super.onBackPressed();
        } else {
            rateDialog.show();
        }
    }
}
