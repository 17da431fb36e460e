// Stand-in for the Firebase Remote Config service, which can't be had here: there is no server,
// so every fetch fails and no value ever becomes active.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> activeValues = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null)
            instance = new FirebaseRemoteConfig();
        return instance;
    }

    // The returned task is already complete and unsuccessful.
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval is ignored; the real fetch uses it to skip the server when the last fetch
        // is newer than that.
        return Tasks.forException(new IOException("Firebase Remote Config is not available here: there is no server to fetch from"));
    }

    // Nothing is ever fetched, so nothing is activated and the result is false.
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    // As in the real service, a key with no active value gives "".
    public String getString(String key) {
        String value = activeValues.get(key);
        return value != null ? value : "";
    }
}
