/*
 * Base for onboarding pages. onCreateView inflates whatever layout getLayoutId returns, passing
 * false so the fragment manager attaches the view itself.
 */
package texteditor.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * An onboarding page: shows the layout its subclass names.
 */
public abstract class OnboardingBaseFragment extends Fragment {
    /**
     * The layout shown as this page.
     */
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }
}
