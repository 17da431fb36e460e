/*
 * Shows an onboarding page with two text messages, each built by filling its own format string
 * resource with one shared argument string.
 */
package texteditor.ui.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.shell.LayoutIds;
import app.shell.StringIds;
import app.shell.ViewIds;

public final class OnboardingTextFragment extends OnboardingBaseFragment {

    @Override
    public int getLayoutId() {
        return LayoutIds.onboardingText;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The messages are found through the view passed in, not through getView(), and both fill
        // in the same StringIds.messageArgument value.
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(ViewIds.primaryMessage)).setText(getString(StringIds.primaryMessageFormat, getString(StringIds.messageArgument)));
        ((TextView) view.findViewById(ViewIds.secondaryMessage)).setText(getString(StringIds.secondaryMessageFormat, getString(StringIds.messageArgument)));
    }
}
