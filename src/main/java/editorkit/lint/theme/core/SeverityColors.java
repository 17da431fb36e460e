/*
 * Maps a one-letter diagnostic severity code to a colour resource and resolves that resource to a
 * colour through ContextCompat.
 */
package editorkit.lint.theme.core;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.shell.R;

/**
 * Colours for diagnostic severities.
 */
public class SeverityColors {

    /**
     * E and F (fatal) are errors, W warnings, I and C (convention) info; H, R (refactor) and
     * anything else get the hint colour.
     */
    public static int colorFor(Context context, char severity) {
        int resId;
        // The switch is case-sensitive, so a lowercase 'e' falls to the default and gets the hint
        // colour.
        switch (severity) {
            case 'E':
            case 'F':
                resId = R.color.severity_error;
                break;
            case 'W':
                resId = R.color.severity_warning;
                break;
            case 'I':
            case 'C':
                resId = R.color.severity_info;
                break;
            default:
                resId = R.color.severity_hint;
                break;
        }
        return ContextCompat.getColor(context, resId);
    }
}
