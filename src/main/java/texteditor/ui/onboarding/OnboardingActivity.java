/*
 * Builds its layout in code: a container that fills the screen above a single button. It then
 * swaps each page fragment into that container in turn, and every button click advances; moving
 * past the last page finishes the activity.
 */
package texteditor.ui.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import ru.obvenix.jvdroid.R;

/**
 * Shows the onboarding pages one after the other: the welcome text, then the options.
 */
public class OnboardingActivity extends AppCompatActivity {
    private final OnboardingBaseFragment[] pages = {new OnboardingTextFragment(), new OnboardingSwitchesFragment()};
    /**
     * Starts at -1 so that the showNextPage call in onCreate lands on page 0.
     */
    private int page = -1;
    private Button next;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        // A generated id is needed because the fragment transaction finds the container by its id.
        container.setId(View.generateViewId());
        // A height of 0 with weight 1 gives the container all the height the button leaves free.
        layout.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        next = new Button(this);
        next.setOnClickListener(v -> showNextPage());
        layout.addView(next);
        setContentView(layout);
        showNextPage();
    }

    private void showNextPage() {
        // Pre-increment: with two pages, clicks move the index 0→1→2, and reaching 2 finishes the
        // activity.
        if (++page == pages.length) {
            finish();
            return;
        }
        // commitNow applies the swap at once, before the label changes.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), pages[page]).commitNow();
        next.setText(page == pages.length - 1 ? R.string.onboarding_done : R.string.onboarding_next);
    }
}
