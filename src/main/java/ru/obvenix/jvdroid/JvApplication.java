/*
 * Application class that sets static BaseApplication flags when the class loads and stores the
 * application context in AppContext in onCreate. setDataCollectionEnabled switches Firebase
 * analytics collection and messaging auto-init on or off together.
 */
package ru.obvenix.jvdroid;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.editor.shell.BaseApplication;

public class JvApplication extends BaseApplication
{
    static
    {
        BaseApplication.debugLogging = false;
        BaseApplication.debugMenuEnabled = false;
        BaseApplication.applicationId = "ru.obvenix.jvdroid";
    }

    @Override
	protected void setDataCollectionEnabled(boolean enabled)
    {
        // Each call has its own try block, so a failure in analytics does not stop the messaging
        // switch.
        try {
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FirebaseMessaging.getInstance().setAutoInitEnabled(enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        com.velraria.AppContext.context = this.getApplicationContext();
    }
}
