/*
 * Builds the storage root path from AppContext.context with a trailing slash, so a file name can
 * be appended directly.
 */
package com.velraria;

/**
 * The folder new documents are created in, ending in "/".
 */
public class DirectoryPaths {
    public static String getRootPath() {
        return SafFileUtils.getStorageRoot(AppContext.context) + "/";
    }
}
