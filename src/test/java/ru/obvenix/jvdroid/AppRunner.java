/*
 * Starts activities through Robolectric as the system would, and polls conditions while running
 * pending main-looper work, since the screens finish their setup asynchronously.
 */
package ru.obvenix.jvdroid;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Starts the app's screens as the system does and waits, with the main looper running, for the
 * background work they start.
 */
public class AppRunner {
    public static JvActivity startEditor() {
        // setup takes the activity through create, start and resume. The editor counts as ready
        // only once isWelroRoEnabled is true.
        JvActivity activity = Robolectric.buildActivity(JvActivity.class).setup().get();
        waitFor(activity::isWelroRoEnabled);
        return activity;
    }

    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 30);
    }

    static void waitFor(BooleanSupplier condition, int seconds) {
        // Tries seconds × 20 times at 50 ms each, so the default of 30 seconds means 600 tries
        // before the test fails.
        for (int i = 0; i < seconds * 20; i++) {
            // Runs the main looper's queued tasks before each check, so that results posted back
            // to the main thread are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /**
     * The activity the last startActivity asked for, started with that intent.
     */
    static <T extends android.app.Activity> T startNext(JvActivity from, Class<T> type) {
        // Takes the intent recorded by the last startActivity call on from, and builds the
        // requested activity with it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
