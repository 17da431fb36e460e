package texteditor.ui.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.shell.LayoutIds;
import app.shell.StringIds;
import app.shell.ViewIds;

/**
 * Onboarding page with two messages built from one shared argument.
 */
public final class OnboardingTextFragment extends OnboardingBaseFragment {

    @Override
    public int getLayoutId() {
        return LayoutIds.onboardingText;
    }

    @Override
    public void V0(View view, Bundle savedInstanceState) {
        super.V0(view, savedInstanceState);

        ((TextView) view.findViewById(ViewIds.primaryMessage)).setText(W(StringIds.primaryMessageFormat, V(StringIds.messageArgument)));
        ((TextView) view.findViewById(ViewIds.secondaryMessage)).setText(W(StringIds.secondaryMessageFormat, V(StringIds.messageArgument)));
    }
}
