// Stand-in for com.fxn's OnBubbleClickListener of the BubbleTabBar library (not served here).
package com.fxn;

public interface OnBubbleClickListener {
    void onBubbleClick(int id);
}
