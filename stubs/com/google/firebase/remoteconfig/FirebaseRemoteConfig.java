/*
 * Stand-in for Firebase Remote Config (no config server here): values are the in-app defaults
 * that setDefaults(xmlResId) reads; fetch asks no server and activates nothing.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Sets the config settings. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.info.settings = settings;
    }

    /** Sets the defaults from a defaultsMap xml resource of entry/key/value elements. */
    public void setDefaults(int xmlResId) {
        XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlResId);
        try {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    this.defaults.put(key, parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("bad defaults resource " + xmlResId, e);
        } finally {
            parser.close();
        }
    }

    /** The config info, which holds the settings in use. */
    public FirebaseRemoteConfigInfo getInfo() {
        return this.info;
    }

    /** No server to ask: a completed fetch that brings nothing. */
    public Task<Void> fetch(long minimumFetchIntervalSeconds) {
        // The interval argument is ignored; Firebase uses it to skip the server request when the
        // cached values are younger than that many seconds.
        return Tasks.forResult(null);
    }

    /** Activates the fetched values; nothing was fetched, so the defaults stay. */
    public boolean activateFetched() {
        return false;
    }

    public boolean getBoolean(String key) {
        // Only the text "true", in any case, gives true here; Firebase Remote Config also reads
        // values such as 1, yes or on as true.
        return Boolean.parseBoolean(this.defaults.get(key));
    }
}
