/*
 * Stand-in for Firebase Remote Config's settings: only the developer-mode flag.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final boolean developerMode;

    private FirebaseRemoteConfigSettings(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /** Whether developer mode is on. */
    public boolean isDeveloperModeEnabled() {
        return this.developerMode;
    }

    public static class Builder {
        private boolean developerMode;

        /** Sets developer mode. */
        public Builder setDeveloperModeEnabled(boolean enabled) {
            this.developerMode = enabled;
            return this;
        }

        /** Builds the settings. */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this.developerMode);
        }
    }
}
