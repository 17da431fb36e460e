/*
 * Gives the editor's code short names for three color resource ids from the app's generated R
 * class.
 */
package app.editor.core;

import ru.obvenix.jvdroid.R;

/**
 * Resource ID constants.
 */
public final class ColorIds {
  public static final int diagnosticBackground = R.color.diagnostic_background;
  public static final int diagnosticText = R.color.diagnostic_text;
  public static final int hoverText = R.color.hover_text;
}
