/*
 * Decodes percent escapes in a string through Android's Uri.decode.
 */
package com.velraria;

import android.net.Uri;

public class UriUnescaper {
    /**
     * Decodes %XX escapes, e.g. "a%20b" gives "a b".
     */
    public static String unescape(String s) {
        return Uri.decode(s);
    }
}
