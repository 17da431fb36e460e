// Stand-in for the Firebase Analytics service, which can't be had here: nothing is sent anywhere.
// It keeps what it is given in memory so that it can be read back.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;
    private final Map<String, String> userProperties = new HashMap<>();
    private final List<String> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    /**
     * The context argument is ignored here, unlike the real getInstance, which uses it to find the
     * app's Firebase setup.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled;
    }

    // A null value removes the property, as in the real service.
    public void setUserProperty(String name, String value) {
        if (value == null)
            userProperties.remove(name);
        else
            userProperties.put(name, value);
    }

    public String getUserProperty(String name) {
        return userProperties.get(name);
    }

    // Only the event name is kept; events logged while collection is disabled are dropped.
    public void logEvent(String name, Bundle params) {
        if (collectionEnabled)
            loggedEvents.add(name);
    }

    public List<String> getLoggedEvents() {
        return loggedEvents;
    }
}
