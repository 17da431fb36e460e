/*
 * At start, reads the data collection setting, which counts as on when it was never stored, and
 * hands it to setDataCollectionEnabled; that hook is empty here, so only an overriding subclass
 * acts on it.
 */
package app.editor.shell;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * Switches data collection on or off at start, as the "enable_data_collection" setting says.
 */
public class BaseApplication extends Application {
    public static boolean debugLogging;
    public static boolean debugMenuEnabled;
    public static String applicationId;

    @Override
    public void onCreate() {
        super.onCreate();
        setDataCollectionEnabled(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enable_data_collection", true));
    }

    protected void setDataCollectionEnabled(boolean enabled) {
    }
}
