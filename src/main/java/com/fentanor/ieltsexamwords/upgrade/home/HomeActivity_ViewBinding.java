/*
 * Binds HomeActivity's lesson RecyclerView field to the view with id home_rc_list_lesson when
 * constructed, using the window's decor view unless a root is given, and clears that field on
 * unbind.
 */
package com.fentanor.ieltsexamwords.upgrade.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanor.ieltsexamwords.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.mRcListLesson = Utils.findRequiredViewAsType(source, R.id.home_rc_list_lesson, "field 'mRcListLesson'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // The target reference is cleared on the first unbind, so any later call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcListLesson = null;
    }
}
