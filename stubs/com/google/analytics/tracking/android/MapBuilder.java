// Stand-in for Google Analytics v3's MapBuilder: an event hit's fields, in the measurement protocol's keys.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> hit = new LinkedHashMap<String, String>();

    /**
     * Only event hits can be built here; the library's MapBuilder also has other create methods
     * and set().
     */
    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder();
        builder.hit.put("&t", "event");
        builder.hit.put("&ec", category);
        builder.hit.put("&ea", action);
        builder.hit.put("&el", label);
        if (value != null) {
            builder.hit.put("&ev", value.toString());
        }
        return builder;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<String, String>(hit);
    }
}
