/*
 * Settings for the Java tools. Static getters read default preferences: always-recompile is off by
 * default, nailgun is on by default, and the java, JDK and Maven argument strings default to
 * string resources. isValidFragment also admits SystemPreferenceFragment, which loads pref_system
 * and binds the three argument preferences. Opening settings clears RunCodeHelper.lastCodeHash.
 */
package ru.obvenix.jvdroid;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import libs.dialogs.common.OptionsDialog;
import qwe.qweqwe.texteditor.settings.SettingsActivity;

public class JvSettingsActivity extends SettingsActivity
{
    public static boolean isAlwaysRecompile(Context context) {
        return getDefaultPreferences(context).getBoolean("always_recompile_programs", false);
    }

    public static boolean isNailgunEnabled(Context context) {
        return getDefaultPreferences(context).getBoolean("enable_nailgun", true);
    }

    public static String getJavaArgument(Context context) {
        return getDefaultPreferences(context).getString("java_argument", context.getString(R.string.java_argument_default_value));
    }

    public static String getJdkArgument(Context context) {
        return getDefaultPreferences(context).getString("jdk_argument", context.getString(R.string.jdk_argument_default_value));
    }

    public static String getMavenArgument(Context context) {
        return getDefaultPreferences(context).getString("maven_argument", context.getString(R.string.maven_argument_default_value));
    }

    @Override
    protected boolean isValidFragment(String fragmentName)
    {
        // The activity accepts a fragment name only if the base accepts it or it is
        // SystemPreferenceFragment; any other name is rejected.
        return super.isValidFragment(fragmentName) || SystemPreferenceFragment.class.getName().equals(fragmentName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The hash is cleared after the base onCreate, each time settings open.
        RunCodeHelper.lastCodeHash = null;
    }

    @Override
    public void showOptionsDialog() {
        new OptionsDialog().show(this);
    }

    public static class SystemPreferenceFragment extends PreferenceFragment
    {
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_system);
            setHasOptionsMenu(true);

            // These keys must match the ones the static argument getters read.
            bindPreference(findPreference("maven_argument"));
            bindPreference(findPreference("java_argument"));
            bindPreference(findPreference("jdk_argument"));
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            // Up/home finishes the whole settings activity instead of going back to a parent
            // screen.
            if (id == android.R.id.home) {
                getActivity().finish();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }
}
