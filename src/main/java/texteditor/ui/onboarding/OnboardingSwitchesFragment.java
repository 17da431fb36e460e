/*
 * Shows an onboarding page with three switches that are bound to stored settings in
 * SettingsActivity. When the view is created, each label gets a click handler that toggles its
 * switch. Each switch then gets a change listener that saves its new state through the matching
 * SettingsActivity setter. Only after that is each switch set from the matching getter. A label
 * tap is therefore saved too, because toggling the switch fires its change listener.
 */
package texteditor.ui.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.shell.LayoutIds;
import app.shell.ViewIds;

import qwe.qweqwe.texteditor.settings.SettingsActivity;

public final class OnboardingSwitchesFragment extends OnboardingBaseFragment {

    @Override
    public int getLayoutId() {
        // This is the layout in which onViewCreated looks up the three option labels and the three
        // option switches by their ViewIds.
        return LayoutIds.onboardingSwitches;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base setup runs first, and only then is the fragment's view searched for its labels
        // and switches.
        super.onViewCreated(view, savedInstanceState);

        // Tapping a label toggles the switch next to it
        View root = getView();
        (root == null ? null : root.findViewById(ViewIds.firstOptionLabel)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The listener passes the fragment to a static helper, which looks the switch up
                // again through the fragment's current view instead of keeping a reference to it.
                toggleFirstOptionSwitch(OnboardingSwitchesFragment.this, view);
            }
        });

        (root == null ? null : root.findViewById(ViewIds.secondOptionLabel)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                toggleSecondOptionSwitch(OnboardingSwitchesFragment.this, view);
            }
        });

        (root == null ? null : root.findViewById(ViewIds.thirdOptionLabel)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                toggleThirdOptionSwitch(OnboardingSwitchesFragment.this, view);
            }
        });

        ((SwitchCompat) (root == null ? null : root.findViewById(ViewIds.firstOptionSwitch))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // This fires on each change of the switch, whether it comes from a direct tap, from a
            // label's toggle call or from the setChecked calls at the end of onViewCreated.
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onFirstOptionChanged(OnboardingSwitchesFragment.this, buttonView, isChecked);
            }
        });

        ((SwitchCompat) (root == null ? null : root.findViewById(ViewIds.secondOptionSwitch))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSecondOptionChanged(OnboardingSwitchesFragment.this, buttonView, isChecked);
            }
        });

        ((SwitchCompat) (root == null ? null : root.findViewById(ViewIds.thirdOptionSwitch))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onThirdOptionChanged(OnboardingSwitchesFragment.this, buttonView, isChecked);
            }
        });

        ((SwitchCompat) (root == null ? null : root.findViewById(ViewIds.firstOptionSwitch))).setChecked(SettingsActivity.isFirstOptionEnabled(requireContext()));
        ((SwitchCompat) (root == null ? null : root.findViewById(ViewIds.secondOptionSwitch))).setChecked(SettingsActivity.isSecondOptionEnabled(requireContext()));
        ((SwitchCompat) (root == null ? null : root.findViewById(ViewIds.thirdOptionSwitch))).setChecked(SettingsActivity.isThirdOptionEnabled(requireContext()));
    }

    /**
     * This flips the checked state of the first switch. The switch's change listener then saves
     * the result, so a tap on the label is saved the same way as a tap on the switch.
     */
    private static final void toggleFirstOptionSwitch(OnboardingSwitchesFragment fragment, View it) {
        View root = fragment.getView();
        ((SwitchCompat) (root == null ? null : root.findViewById(ViewIds.firstOptionSwitch))).toggle();
    }

    /**
     * This is the same as toggleFirstOptionSwitch, but for the second switch.
     */
    private static final void toggleSecondOptionSwitch(OnboardingSwitchesFragment fragment, View it) {
        View root = fragment.getView();
        ((SwitchCompat) (root == null ? null : root.findViewById(ViewIds.secondOptionSwitch))).toggle();
    }

    /**
     * This is the same as toggleFirstOptionSwitch, but for the third switch.
     */
    private static final void toggleThirdOptionSwitch(OnboardingSwitchesFragment fragment, View it) {
        View root = fragment.getView();
        ((SwitchCompat) (root == null ? null : root.findViewById(ViewIds.thirdOptionSwitch))).toggle();
    }

    /**
     * This saves isChecked through SettingsActivity. It also runs while onViewCreated restores the
     * stored state, because the listeners are attached before setChecked. A switch whose layout
     * default differs from the stored value writes that same value back.
     */
    private static final void onFirstOptionChanged(OnboardingSwitchesFragment fragment, CompoundButton buttonView, boolean isChecked) {
        SettingsActivity.setFirstOptionEnabled(fragment.requireContext(), isChecked);
    }

    /**
     * This saves the state of the second switch in the same way as onFirstOptionChanged.
     */
    private static final void onSecondOptionChanged(OnboardingSwitchesFragment fragment, CompoundButton buttonView, boolean isChecked) {
        SettingsActivity.setSecondOptionEnabled(fragment.requireContext(), isChecked);
    }

    /**
     * This saves the state of the third switch in the same way as onFirstOptionChanged.
     */
    private static final void onThirdOptionChanged(OnboardingSwitchesFragment fragment, CompoundButton buttonView, boolean isChecked) {
        SettingsActivity.setThirdOptionEnabled(fragment.requireContext(), isChecked);
    }
}
