// Stand-in for Facebook SDK 3's GraphObject: the JSON object that the Graph answered.
package com.facebook.model;

import org.json.JSONObject;

/**
 * A class here; in the SDK GraphObject is an interface made through GraphObject.Factory.
 */
public class GraphObject {

    private final JSONObject json;

    public GraphObject(JSONObject json) {
        this.json = json;
    }

    public JSONObject getInnerJSONObject() {
        return json;
    }
}
