// Stand-in for Google Analytics v3's EasyTracker: each hit goes to the Android log, tag "EasyTracker".
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {

    private static final EasyTracker tracker = new EasyTracker();

    /**
     * The context is ignored; one shared instance serves every caller.
     */
    public static EasyTracker getInstance(Context context) {
        return tracker;
    }

    public void send(Map<String, String> hit) {
        Log.i("EasyTracker", hit.toString());
    }
}
