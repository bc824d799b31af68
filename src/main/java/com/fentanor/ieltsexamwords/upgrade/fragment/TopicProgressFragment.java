/*
 * Builds the topic progress page from one database read. The topic id comes from the fragment
 * arguments and DatabaseAdapter.getTopicInfo loads its Topic. Each count is written as decimal
 * text into its TextView, and the done share is shown on the ProgressLearn bar.
 */
package com.fentanor.ieltsexamwords.upgrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.upgrade.customview.ProgressLearn;
import com.fentanor.ieltsexamwords.upgrade.database.DatabaseAdapter;
import com.fentanor.ieltsexamwords.upgrade.model.Topic;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;

/**
 * The topic's totals: words, learned, skipped and still new, and the medals won.
 */
public class TopicProgressFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_progress, container, false);
        // Bundle.getInt gives 0 when the key is missing, so a fragment built without the topic id
        // shows topic 0; requireArguments throws if no arguments were set at all.
        int topicId = requireArguments().getInt(Constant.EXTRA_BUNDLE_TOPIC_ID);
        Topic topic = new DatabaseAdapter(requireContext()).getTopicInfo(topicId);

        // Skipped words count as done, as on Home.
        int numWordDone = topic.getNumWordCompleted() + topic.getNumWordSkip();
        // numWordDone also drives the bar as an integer percent: 3 learned and 1 skipped of 8
        // words gives 4 * 100 / 8 = 50, while 3 done of 8 gives 37, truncated.
        setNumber(view, R.id.tv_topic_num_word, topic.getNumWord());
        setNumber(view, R.id.tv_topic_num_learned, topic.getNumWordCompleted());
        setNumber(view, R.id.tv_topic_num_skipped, topic.getNumWordSkip());
        // For example, 8 words with 3 learned and 1 skipped leaves 4 new.
        setNumber(view, R.id.tv_topic_num_new, topic.getNumWord() - numWordDone);
        setNumber(view, R.id.tv_topic_num_gold, topic.getNumGoldMedal());
        setNumber(view, R.id.tv_topic_num_silver, topic.getNumSilverMedal());
        setNumber(view, R.id.tv_topic_num_bronze, topic.getNumBronzeMedal());
        ((ProgressLearn) view.findViewById(R.id.progress_topic)).setProgress(numWordDone * 100 / topic.getNumWord());
        return view;
    }

    private static void setNumber(View view, int textViewId, int number) {
        ((TextView) view.findViewById(textViewId)).setText(String.valueOf(number));
    }
}
