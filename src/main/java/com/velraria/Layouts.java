/*
 * Exposes the sync progress layout ID from the generated R class under a shorter name.
 */
package com.velraria;

import ru.obvenix.jvdroid.R;

/**
 * Layout resource ID constants.
 */
public final class Layouts {
  public static final int syncProgressLayout = R.layout.sync_progress;
}
