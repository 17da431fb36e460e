/*
 * Forwards each call to android.util.Log at the error, debug, info or warn level, passing the tag
 * and message through unchanged.
 */
package app.shell;

import android.util.Log;

/**
 * Static logging front end; each call goes to android.util.Log with the same tag and message.
 */
public class Logger {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
