/*
 * Checks the editor's first screen after start-up: the title, drawer entries for running in the
 * terminal and for settings, a single tab holding a sample program with a main method, and a
 * visible run button.
 */
package ru.obvenix.jvdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorScreenTest {
    @Test
    public void editorOpensWithToolbarDrawerTabsAndRunButton() {
        JvActivity activity = AppRunner.startEditor();
        // getTitle returns a CharSequence, so it is turned into a String for the comparison.
        assertEquals("Jvdroid", activity.getSupportActionBar().getTitle().toString());
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        assertNotNull(drawer.getMenu().findItem(R.id.nav_run_terminal));
        assertNotNull(drawer.getMenu().findItem(R.id.nav_settings));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Only the starting document is open, so there is exactly one tab.
        assertEquals(1, tabs.getTabCount());
        assertTrue(activity.getCurrentDocument().getText().contains("public static void main"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
    }
}
