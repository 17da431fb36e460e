/*
 * Scales dp by the display density, rounding to whole pixels: 8 dp at density 2.75 gives 22 px.
 */
package app.editor.core.util;

import android.content.Context;

public class Dimensions {

    /**
     * Converts density-independent pixels to pixels for the context's display.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
