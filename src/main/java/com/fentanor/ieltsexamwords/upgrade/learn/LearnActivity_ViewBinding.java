/*
 * Fills LearnActivity's @BindView fields from a root view and routes taps on the close button to
 * its onClick, then undoes both on unbind. The one-argument constructor binds against the window's
 * decor view, so it has to run after setContentView, as LearnActivity does through
 * ButterKnife.bind. findRequiredViewAsType throws when an id is missing from the layout or the
 * view has a different type, so the layout and the field types must match.
 */
package com.fentanor.ieltsexamwords.upgrade.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentanor.ieltsexamwords.R;
import com.fentanor.ieltsexamwords.upgrade.customview.ProgressLearn;

public class LearnActivity_ViewBinding implements Unbinder {
    private LearnActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewLearnBtnClose;

    @UiThread
    public LearnActivity_ViewBinding(LearnActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LearnActivity_ViewBinding(final LearnActivity target, View source) {
        this.target = target;

        View view;
        target.mTvWordPronun = Utils.findRequiredViewAsType(source, R.id.tv_word_learn_pronun, "field 'mTvWordPronun'", TextView.class);
        target.mTvWordType = Utils.findRequiredViewAsType(source, R.id.tv_learn_word_type, "field 'mTvWordType'", TextView.class);
        target.mTvWordName = Utils.findRequiredViewAsType(source, R.id.tv_learn_word_name, "field 'mTvWordName'", TextView.class);
        target.mTvWordDefinition = Utils.findRequiredViewAsType(source, R.id.tv_learn_word_mean, "field 'mTvWordDefinition'", TextView.class);
        target.mTvWordExample = Utils.findRequiredViewAsType(source, R.id.tv_learn_word_example, "field 'mTvWordExample'", TextView.class);
        target.mImgWordPicture = Utils.findRequiredViewAsType(source, R.id.img_learn_word_picture, "field 'mImgWordPicture'", ImageView.class);
        target.mProgressLearn = Utils.findRequiredViewAsType(source, R.id.progress_learn, "field 'mProgressLearn'", ProgressLearn.class);
        target.mTvCountLearnProgress = Utils.findRequiredViewAsType(source, R.id.tv_count_learn, "field 'mTvCountLearnProgress'", TextView.class);
        target.mBtnTranslate = Utils.findRequiredViewAsType(source, R.id.img_learn_translate, "field 'mBtnTranslate'", ImageView.class);
        target.mBtnShowHistory = Utils.findRequiredViewAsType(source, R.id.img_show_history, "field 'mBtnShowHistory'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.learn_btn_close, "method 'onClick'");
        viewLearnBtnClose = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until a reset posted
        // to the main thread runs, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LearnActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWordPronun = null;
        target.mTvWordType = null;
        target.mTvWordName = null;
        target.mTvWordDefinition = null;
        target.mTvWordExample = null;
        target.mImgWordPicture = null;
        target.mProgressLearn = null;
        target.mTvCountLearnProgress = null;
        target.mBtnTranslate = null;
        target.mBtnShowHistory = null;

        // The listener captures the activity, so removing it drops the view's reference to the
        // unbound activity.
        viewLearnBtnClose.setOnClickListener(null);
        viewLearnBtnClose = null;
    }
}
