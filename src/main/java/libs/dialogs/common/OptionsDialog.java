/*
 * Shows an AlertDialog checklist built from R.array.options, pre-ticked from the three
 * SettingsActivity flags. Each toggle is written back to preferences the moment it changes.
 */
package libs.dialogs.common;

import android.app.Activity;
import android.app.AlertDialog;

import qwe.qweqwe.texteditor.settings.SettingsActivity;
import ru.obvenix.jvdroid.R;

/**
 * The three editor options as a checklist; each tick is stored at once.
 */
public class OptionsDialog {
    public void show(Activity activity) {
        // The order of this array must match the order of R.array.options, since the item index
        // decides which flag an entry shows.
        boolean[] checked = {
                SettingsActivity.isFirstOptionEnabled(activity),
                SettingsActivity.isSecondOptionEnabled(activity),
                SettingsActivity.isThirdOptionEnabled(activity)};
        // OK has no listener and only closes the dialog, since each tick has already been stored.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.options)
                .setMultiChoiceItems(R.array.options, checked, (dialog, which, isChecked) -> {
                    // Any index other than 0 or 1 goes to the third option.
                    if (which == 0)
                        SettingsActivity.setFirstOptionEnabled(activity, isChecked);
                    else if (which == 1)
                        SettingsActivity.setSecondOptionEnabled(activity, isChecked);
                    else
                        SettingsActivity.setThirdOptionEnabled(activity, isChecked);
                })
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
