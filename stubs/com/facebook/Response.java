// Stand-in for Facebook SDK 3's Response: the graph object that a request got, if any.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {

    /**
     * Holds no error, unlike the SDK's Response, which also has getError().
     */
    private final GraphObject graphObject;

    Response(GraphObject graphObject) {
        this.graphObject = graphObject;
    }

    public GraphObject getGraphObject() {
        return graphObject;
    }

    @Override
    public String toString() {
        return "{Response: graphObject: "
                + (graphObject == null ? null : graphObject.getInnerJSONObject()) + "}";
    }
}
