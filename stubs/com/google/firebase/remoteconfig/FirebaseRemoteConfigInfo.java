/*
 * Stand-in for Firebase Remote Config's config info: holds the settings in use.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /** The settings in use. */
    public FirebaseRemoteConfigSettings getConfigSettings() {
        return this.settings;
    }
}
