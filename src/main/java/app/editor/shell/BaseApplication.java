package app.editor.shell;

public class BaseApplication extends android.app.Application { public static boolean debugLogging; public static boolean debugMenuEnabled; public static String applicationId; protected void setDataCollectionEnabled(boolean enabled) {} }
