/*
 * Loads one status's words of a topic into mListWord, and WordLearnAdapter pulls its rows from it
 * through the IWordLearn callbacks, so the adapter holds no list of its own. The status comes from
 * getWordStatus, which subclasses override to list other states with the same code. A tapped row
 * is handed to the hosting activity's word-detail dialog.
 */
package com.fentanor.ieltsexamwords.upgrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.upgrade.adapter.WordLearnAdapter;
import com.fentanor.ieltsexamwords.upgrade.database.DatabaseAdapter;
import com.fentanor.ieltsexamwords.upgrade.learn.LearnSummaryActivity;
import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;

import java.util.List;

/**
 * Lists the topic's words of one status, the learned (tested) ones here; a tap shows the word's
 * details.
 */
public class TopicWordLearnFragment extends Fragment implements WordLearnAdapter.IWordLearn {
    /**
     * Filled in onCreateView before the adapter is attached; the positions the adapter passes
     * index straight into it.
     */
    private List<WordInfo> mListWord;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_word_list, container, false);
        int topicId = requireArguments().getInt(Constant.EXTRA_BUNDLE_TOPIC_ID);
        mListWord = new DatabaseAdapter(requireContext()).getListWordInfoInTopic(topicId, getWordStatus());

        RecyclerView rcListWord = view.findViewById(R.id.rc_topic_word_list);
        rcListWord.setLayoutManager(new LinearLayoutManager(requireContext()));
        rcListWord.setAdapter(new WordLearnAdapter(this));
        return view;
    }

    /**
     * Read once during onCreateView, so an override must not rely on state that is set later.
     */
    protected int getWordStatus() {
        return WordInfo.WORD_STATE_TESTED;
    }

    @Override
    public WordInfo getWordLearn(int position) {
        return mListWord.get(position);
    }

    @Override
    public int getCountWordLearn() {
        return mListWord.size();
    }

    /**
     * The cast means this fragment must be hosted by a LearnSummaryActivity; any other host throws
     * ClassCastException on a tap.
     */
    @Override
    public void onWordItemClick(int position) {
        ((LearnSummaryActivity) requireActivity()).showWordDetailInDialog(mListWord.get(position));
    }
}
