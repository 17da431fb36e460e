/*
 * Names the layout resource id used for one completion list row.
 */
package app.editor.core;

import ru.obvenix.jvdroid.R;

/**
 * Resource ID constants.
 */
public final class LayoutIds {
  public static final int completionItem = R.layout.completion_item;
}
