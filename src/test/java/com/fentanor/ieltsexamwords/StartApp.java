/*
 * Takes the launcher activity from the package manager rather than naming a class, and builds it
 * through its full start-up. It lays the window out tall and prints one line for each Home row
 * that was laid out. It then lets the main looper run for about a second, lays the window out
 * again at 1080 by 1920, draws it into a bitmap and writes that bitmap as a PNG.
 */
package com.fentanor.ieltsexamwords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app (not a test): the manifest's launcher activity under Robolectric, with the
 * manifest's Application; prints the Home list and saves the screen as target/home-screen.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Host set-up: Robolectric's MediaPlayer needs media info for any data source.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Gives the manifest's MAIN/LAUNCHER intent; when there is none it is null and the next
        // line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView list = home.findViewById(R.id.home_rc_list_lesson);
        View root = home.getWindow().getDecorView();
        // The 4000 px height only lets the list lay out more rows; getChildCount below counts
        // laid-out children, not adapter items.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        System.out.println(context.getApplicationInfo().className + " started " + launcher.getName());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Row 1, for example, prints as " 1." followed by the name padded to 28 characters,
            // the completed rate, the percent, and a marker when the last-active indicator is
            // visible.
            System.out.printf("%2d. %-28s %6s %5s%s%n", i + 1,
                    text(row, R.id.home_tv_lesson_name), text(row, R.id.home_tv_topic_rate_completed),
                    text(row, R.id.home_tv_topic_percent_completed),
                    row.findViewById(R.id.home_topic_indicator).getVisibility() == View.VISIBLE ? "  <- last active" : "");
        }

        // Let Glide deliver the thumbnails, then draw the screen at phone size.
        for (int i = 0; i < 50; i++) {
            // 50 rounds of 20 ms come to about one second, and each idle runs the callbacks posted
            // in the meantime.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measured again at the bitmap's size so the drawing fills it exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png");
        // try-with-resources closes the stream; PNG is lossless, so the quality of 100 has no
        // effect.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
