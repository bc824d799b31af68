// Stand-in for com.fxn.BubbleTabBar (the BubbleTabBar library is not served here): a row whose
// child views are the tabs; a tap selects that tab and reports its id.
package com.fxn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BubbleTabBar extends LinearLayout {
    private OnBubbleClickListener bubbleListener;

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this::onTabClick);
        }
        // The first tab starts selected.
        if (getChildCount() > 0) select(getChildAt(0));
    }

    public void addBubbleListener(OnBubbleClickListener listener) {
        bubbleListener = listener;
    }

    private void onTabClick(View tab) {
        select(tab);
        if (bubbleListener != null) bubbleListener.onBubbleClick(tab.getId());
    }

    private void select(View tab) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == tab);
        }
    }
}
