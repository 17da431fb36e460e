/*
 * Robolectric tests of the app shell: the settings screen, the onboarding pages, the premium
 * dialog's reasons, a failed purchase, the remote config defaults and data collection, and the
 * drawer's compiler output item. They set RunCodeHelper's static fields directly. Preferences are
 * written with commit, so the next screen or dialog reads the new values at once.
 */
package ru.obvenix.jvdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.shell.ViewIds;
import qwe.qweqwe.texteditor.settings.SettingsActivity;
import texteditor.ui.onboarding.OnboardingActivity;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    @Test
    public void settingsShowTheSystemPageWithBoundSummariesAndUpCloses() {
        // A non-null hash lets the test see that opening the settings screen clears it, which
        // forces the next run to compile.
        RunCodeHelper.lastCodeHash = "abc";
        // EXTRA_SHOW_FRAGMENT opens the system page directly instead of the header list.
        Intent intent = new Intent().putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, JvSettingsActivity.SystemPreferenceFragment.class.getName());
        JvSettingsActivity settings = Robolectric.buildActivity(JvSettingsActivity.class, intent).setup().get();
        assertEquals(null, RunCodeHelper.lastCodeHash);
        PreferenceFragment page = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        // The summaries show the preference values, here the defaults that apply when nothing is
        // stored.
        assertEquals("compile exec:java", page.findPreference("maven_argument").getSummary().toString());
        assertEquals("--release 11", page.findPreference("jdk_argument").getSummary().toString());
        // The home item must finish the whole settings activity.
        page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());

        settings.showOptionsDialog();
        // The options dialog must list exactly three items.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    }

    @Test
    public void onboardingTextPageShowsItsTwoMessages() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertEquals("Welcome to Jvdroid!", ((TextView) onboarding.findViewById(ViewIds.primaryMessage)).getText().toString());
        assertTrue(((TextView) onboarding.findViewById(ViewIds.secondaryMessage)).getText().toString().startsWith("Jvdroid compiles"));
    }

    @Test
    public void onboardingSwitchesShowTheSettingsAndStoreEachChange() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Under the content view sits the layout that OnboardingActivity builds. Its child 0 is
        // the page container and child 1 is the button.
        View next = ((ViewGroup) ((ViewGroup) onboarding.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        next.performClick();
        // The first click has moved to the switches page, where the first option starts on.
        SwitchCompat first = onboarding.findViewById(ViewIds.firstOptionSwitch);
        assertTrue(first.isChecked());
        // Clicking the label toggles the switch, and the change is stored immediately.
        onboarding.findViewById(ViewIds.firstOptionLabel).performClick();
        assertFalse(first.isChecked());
        assertFalse(SettingsActivity.isFirstOptionEnabled(onboarding));
        ((SwitchCompat) onboarding.findViewById(ViewIds.secondOptionSwitch)).setChecked(true);
        assertTrue(SettingsActivity.isCompletionDetailsShown(onboarding));
        // Clicking past the last page finishes the activity.
        next.performClick();
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void premiumReasonsFollowTheOnboardingAnswers() {
        JvActivity activity = AppRunner.startEditor();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Dialog dialog = openPremium(activity);
        // With no answers stored, every reason line is hidden and the no-priority projects text is
        // shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.code_analysis_reason).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.code_prediction_reason).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.projects_reason).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.paywall_projects_no_priority).getVisibility());

        // Stores answers under the page keys. Page 3 plays no part in these dialogs.
        prefs.edit().putString("on_boarding_page_1", "option_3").putString("on_boarding_page_2", "option_1")
                .putString("on_boarding_page_4", "option_2").commit();
        // Each opening builds a new dialog that reads the answers again, so the newest dialog
        // reflects the new answers.
        dialog = openPremium(activity);
        // Here page 1's option_3 is expected to give advanced analysis, page 2's option_1 basic
        // prediction, and page 4's option_2 the projects reason plus the priority text.
        assertEquals(activity.getString(R.string.paywall_code_analysis_advanced), text(dialog, R.id.code_analysis_reason));
        assertEquals(activity.getString(R.string.paywall_code_prediction_basic), text(dialog, R.id.code_prediction_reason));
        assertEquals(activity.getString(R.string.paywall_projects), text(dialog, R.id.projects_reason));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.paywall_projects_priority).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.paywall_projects_no_priority).getVisibility());

        prefs.edit().putString("on_boarding_page_1", "option_2").putString("on_boarding_page_2", "option_3")
                .putString("on_boarding_page_4", "option_3").commit();
        dialog = openPremium(activity);
        // Swapping the answers flips analysis to basic and prediction to advanced, and page 4's
        // option_3 gives the JVM projects text.
        assertEquals(activity.getString(R.string.paywall_code_analysis_basic), text(dialog, R.id.code_analysis_reason));
        assertEquals(activity.getString(R.string.paywall_code_prediction_advanced), text(dialog, R.id.code_prediction_reason));
        assertEquals(activity.getString(R.string.paywall_projects_jvm), text(dialog, R.id.projects_reason));

        prefs.edit().putString("on_boarding_page_4", "option_1").commit();
        dialog = openPremium(activity);
        // Page 4's option_1 hides both the projects reason and the priority text.
        assertEquals(View.GONE, dialog.findViewById(R.id.projects_reason).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.paywall_projects_priority).getVisibility());
    }

    @Test
    public void buyingPremiumAsksBillingWhichAnswersUnpaid() {
        JvActivity activity = AppRunner.startEditor();
        ((AlertDialog) openPremium(activity)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The billing answer arrives asynchronously, so the test waits until a toast exists before
        // checking its text.
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remoteConfigIsAppliedAfterTheFailedFetchAndDataCollectionFollowsItsSetting() {
        JvActivity activity = AppRunner.startEditor();
        // After the failed fetch, the config's defaults are expected to allow the docs download.
        assertTrue(activity.isDocsDownloadAllowed());
        assertTrue(FirebaseAnalytics.getInstance(activity).isCollectionEnabled());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("enable_data_collection", false).commit();
        // Running the application's onCreate again reapplies the stored setting to analytics
        // collection.
        activity.getApplication().onCreate();
        assertFalse(FirebaseAnalytics.getInstance(activity).isCollectionEnabled());
    }

    @Test
    public void compilerOutputShowsInTheDrawerOnlyWhenThereIsOutput() {
        JvActivity activity = AppRunner.startEditor();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Any non-null output shows the item, and null hides it again. updateDrawerMenu reads the
        // field on each call.
        RunCodeHelper.output = "Main.java:1: error";
        activity.updateDrawerMenu(drawer);
        assertTrue(drawer.getMenu().findItem(R.id.nav_show_compiler_output).isVisible());
        RunCodeHelper.output = null;
        activity.updateDrawerMenu(drawer);
        assertFalse(drawer.getMenu().findItem(R.id.nav_show_compiler_output).isVisible());
    }

    private static Dialog openPremium(JvActivity activity) {
        // Opens premium as a user would, by selecting the drawer's menu item, and returns the
        // dialog it shows.
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_premium));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
