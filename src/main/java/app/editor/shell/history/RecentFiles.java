/*
 * Keeps up to ten paths in one newline-joined settings string. add reads the list with get, moves
 * the path to the front, trims the list and writes it back.
 */
package app.editor.shell.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The last opened files, newest first, kept in the settings.
 */
public class RecentFiles {
    private static final int MAX = 10;

    public static void add(Context context, String path) {
        List<String> paths = get(context);
        // Removing first keeps each path once: re-adding an existing path only moves it to the
        // front.
        paths.remove(path);
        paths.add(0, path);
        if (paths.size() > MAX)
            paths = paths.subList(0, MAX);
        prefs(context).edit().putString("recent_files", String.join("\n", paths)).apply();
    }

    public static List<String> get(Context context) {
        String value = prefs(context).getString("recent_files", "");
        // An empty stored string gives an empty list rather than the single empty path that split
        // would produce. The copy is mutable so add can edit it.
        return value.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split("\n")));
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
