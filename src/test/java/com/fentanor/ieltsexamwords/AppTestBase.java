/*
 * Runs each subclass's tests under Robolectric. Before every test a MediaPlayer info provider is
 * installed that records each data source in played. The helpers start real activities, build
 * topic intents, read the intents an activity started and lay RecyclerView rows out so tests can
 * click them.
 */
package com.fentanor.ieltsexamwords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentanor.ieltsexamwords.upgrade.database.DatabaseAdapter;
import com.fentanor.ieltsexamwords.upgrade.home.HomeActivity;
import com.fentanor.ieltsexamwords.upgrade.ultility.Constant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up: the host's media info, the app started from its launcher, and small lookups.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    /** Every data source a MediaPlayer was given, in order. */
    protected final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUpHost() {
        // Robolectric's MediaPlayer shadow needs info for a source before it can be prepared; each
        // source gets a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    /** Starts Home as the launcher does; the first start fills the word database. */
    protected HomeActivity startHome() {
        // setup() drives create, start and resume and makes the window visible.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    protected DatabaseAdapter db() {
        return new DatabaseAdapter(app);
    }

    protected Intent topicIntent(Class<? extends Activity> screen, int topicId) {
        return new Intent(app, screen).putExtra(Constant.EXTRA_TOPIC_ID, topicId)
                .putExtra(Constant.EXTRA_TOPIC_NAME, "Topic " + topicId);
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Each call consumes one recorded intent, so successive calls return successive starts, and
     * null once none are left.
     */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out at a tall size and returns the row at that position. */
    protected static View row(RecyclerView list, int position) {
        // Idling first runs the adapter updates that were posted. The 8000 px height lets every
        // row be laid out, because findViewHolderForAdapterPosition returns null for a row that
        // has no layout.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
