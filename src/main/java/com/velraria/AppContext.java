/*
 * Holds a static application Context, null until assigned, that helpers such as DirectoryPaths
 * read.
 */
package com.velraria;

import android.content.Context;

/**
 * The application context, set when the application starts.
 */
public class AppContext {
    public static Context context;
}
