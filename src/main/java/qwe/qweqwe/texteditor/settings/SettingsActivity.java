/*
 * Provides static getters and setters for the editor flags over the default SharedPreferences,
 * which OptionsDialog also uses. It is also a PreferenceActivity whose headers come from
 * R.xml.pref_headers. Only GeneralPreferenceFragment may be loaded, and its "options" entry calls
 * the abstract showOptionsDialog that subclasses implement.
 */
package qwe.qweqwe.texteditor.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import java.util.List;

import ru.obvenix.jvdroid.R;

/**
 * Settings pages listed in R.xml.pref_headers, and the editor's settings over the default
 * SharedPreferences.
 */
public abstract class SettingsActivity extends PreferenceActivity {

    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Shows a preference's value as its summary, now and after each change.
     */
    protected static void bindPreference(Preference preference) {
        // Returning true lets the preference store the new value after the summary has been
        // updated.
        Preference.OnPreferenceChangeListener showValue = (changed, value) -> {
            changed.setSummary(value.toString());
            return true;
        };
        preference.setOnPreferenceChangeListener(showValue);
        // Called once directly so the summary shows the stored value before any change. The value
        // is read with getString and a default of "", so this suits preferences stored as strings.
        showValue.onPreferenceChange(preference, getDefaultPreferences(preference.getContext()).getString(preference.getKey(), ""));
    }

    /**
     * Code completion and hover.
     */
    public static boolean isFirstOptionEnabled(Context context) {
        // Defaults to true when the key was never stored.
        return getDefaultPreferences(context).getBoolean("enable_hover", true);
    }

    public static void setFirstOptionEnabled(Context context, boolean enabled) {
        getDefaultPreferences(context).edit().putBoolean("enable_hover", enabled).apply();
    }

    /**
     * Details (signatures and types) in the completion list.
     */
    public static boolean isSecondOptionEnabled(Context context) {
        // Shares the "completion_details" key with isCompletionDetailsShown, so both pairs of
        // methods read and write the same flag.
        return isCompletionDetailsShown(context);
    }

    public static void setSecondOptionEnabled(Context context, boolean enabled) {
        setCompletionDetailsShown(context, enabled);
    }

    /**
     * Usage statistics.
     */
    public static boolean isThirdOptionEnabled(Context context) {
        // Defaults to true when the key was never stored.
        return getDefaultPreferences(context).getBoolean("enable_data_collection", true);
    }

    public static void setThirdOptionEnabled(Context context, boolean enabled) {
        getDefaultPreferences(context).edit().putBoolean("enable_data_collection", enabled).apply();
    }

    public static boolean isCompletionDetailsShown(Context context) {
        // Defaults to false, unlike the other two options.
        return getDefaultPreferences(context).getBoolean("completion_details", false);
    }

    public static void setCompletionDetailsShown(Context context, boolean shown) {
        getDefaultPreferences(context).edit().putBoolean("completion_details", shown).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.pref_headers, target);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Only GeneralPreferenceFragment passes, so a header that names any other fragment is
        // refused.
        return GeneralPreferenceFragment.class.getName().equals(fragmentName);
    }

    public abstract void showOptionsDialog();

    /**
     * The editor options and data collection; "options" opens the options dialog.
     */
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);
            // getActivity is cast to SettingsActivity, so this fragment must be hosted by a
            // subclass of it.
            findPreference("options").setOnPreferenceClickListener(preference -> {
                ((SettingsActivity) getActivity()).showOptionsDialog();
                return true;
            });
        }
    }
}
