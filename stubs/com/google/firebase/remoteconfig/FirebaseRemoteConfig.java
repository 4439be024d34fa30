// Firebase Remote Config stand-in: answers from its defaults.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return new FirebaseRemoteConfig();
    }

    /**
     * Applies at once and returns void; Firebase returns a Task.
     */
    public void setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
    }

    public String getString(String key) {
        return String.valueOf(defaults.getOrDefault(key, ""));
    }
}
