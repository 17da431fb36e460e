/*
 * Builds JvActivity under Robolectric, idles the main looper until isWelroRoEnabled is true, then
 * prints the visible texts and draws the window at 480 by 800 into a PNG.
 */
package ru.obvenix.jvdroid;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would (README: mvn -q test -Dtest=StartApp): JvApplication, then
 * JvActivity; waits for the first-run setup, prints the texts on screen and writes
 * target/start.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        JvActivity activity = Robolectric.buildActivity(JvActivity.class).setup().get();
        // At most 1200 rounds of 100 ms, about two minutes; if the flag stays false the run goes
        // on without failing.
        for (int i = 0; i < 1200 && !activity.isWelroRoEnabled(); i++) {
            Thread.sleep(100);
            // Robolectric's default paused looper runs posted main-thread work only when the test
            // idles it, so results of background setup land here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // The view is measured and laid out to exactly the bitmap's size before drawing, so the
        // picture matches it.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A hidden view is skipped with its whole subtree, even where its children are marked
        // visible.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
