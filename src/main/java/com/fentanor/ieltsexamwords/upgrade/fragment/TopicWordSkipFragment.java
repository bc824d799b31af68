/*
 * Reuses the learned-word list unchanged apart from the status hook, so the same query returns
 * skipped words.
 */
package com.fentanor.ieltsexamwords.upgrade.fragment;

import com.fentanor.ieltsexamwords.upgrade.model.WordInfo;

/**
 * The topic's skipped words.
 */
public class TopicWordSkipFragment extends TopicWordLearnFragment {

    @Override
    protected int getWordStatus() {
        return WordInfo.WORD_STATE_SKIP;
    }
}
