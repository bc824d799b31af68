/*
 * Binds the activity's bubble tab bar field to the view with id bubbleTabBar, searching the
 * window's decor view when no source view is given; unbind clears the field and throws if called a
 * second time.
 */
package com.fentanor.ieltsexamwords.upgrade.learn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanor.ieltsexamwords.R;
import com.fxn.BubbleTabBar;

public class LearnSummaryActivity_ViewBinding implements Unbinder {

    private LearnSummaryActivity target;

    public LearnSummaryActivity_ViewBinding(LearnSummaryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LearnSummaryActivity_ViewBinding(LearnSummaryActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a BubbleTabBar.
        target.mBubbleTabBar = Utils.findRequiredViewAsType(source, R.id.bubbleTabBar, "field 'mBubbleTabBar'", BubbleTabBar.class);
    }

    @Override
    public void unbind() {
        LearnSummaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBubbleTabBar = null;
    }
}
