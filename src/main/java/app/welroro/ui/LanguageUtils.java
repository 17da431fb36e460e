/*
 * Maps a syntax definition to its language-server identifier and turns file paths into file URIs.
 */
package app.welroro.ui;

import android.net.Uri;

import syntax.highlight.lang.impl.LanguageDefinition;

import java.io.File;

import qwe.qweqwe.texteditor.editor.welroro.models.LanguageIdentifiers;

public class LanguageUtils {
    private static String defaultLanguageName() {
        return "none";
    }

    public static String findLanguageIdentifier(LanguageDefinition mode) {
        LanguageIdentifiers[] identifiers = LanguageIdentifiers.values();
        // Linear scan of the enum: the first entry whose language equals the mode wins, and "none"
        // is the fallback.
        for (LanguageIdentifiers titleIdentifier : identifiers) {
            if (titleIdentifier.language.equals(mode)) {
                return titleIdentifier.identifier;
            }
        }
        return defaultLanguageName();
    }

    public static String toFileUri(String path) {
        return Uri.fromFile(new File(path)).toString();
    }
}
