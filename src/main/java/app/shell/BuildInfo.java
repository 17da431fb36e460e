/*
 * Exposes BaseApplication's static debugLogging flag through one static check.
 */
package app.shell;

import app.editor.shell.BaseApplication;

public class BuildInfo {

    /**
     * True when the application turned on debug logging.
     */
    public static boolean isDebug() {
        return BaseApplication.debugLogging;
    }
}
