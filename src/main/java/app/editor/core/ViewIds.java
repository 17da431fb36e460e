/*
 * Names view resource ids for the diagnostic bar and for the label and icon of a completion row.
 */
package app.editor.core;

import ru.obvenix.jvdroid.R;

/**
 * Resource ID constants.
 */
public final class ViewIds {
  public static final int diagnosticBar = R.id.diagnosticBar;
  public static final int completionLabel = R.id.completion_label;
  public static final int completionIcon = R.id.completion_icon;
}
