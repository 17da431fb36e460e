/*
 * Exposes two string resource IDs from the generated R class: the sync dialog title and the
 * documents folder name.
 */
package com.velraria;

import ru.obvenix.jvdroid.R;

/**
 * String resource ID constants.
 */
public final class Strings {
  public static final int syncDialogTitle = R.string.sync_dialog_title;
  public static final int documentsFolderName = R.string.documents_folder_name;
}
