// Stand-in for Facebook SDK 3's Request: no Graph server is asked; "me/likes/<page id>" is
// answered from the page ids in likes, which a run fills.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class Request {

    /** The ids of the pages that the signed-in user likes. */
    public static final Set<String> likes = new HashSet<String>();
    private static final String LIKES_PATH = "me/likes/";
    private final Session session;
    private final String graphPath;
    private final Callback callback;

    public interface Callback {
        void onCompleted(Response response);
    }

    /**
     * parameters and httpMethod are ignored here; the SDK sends them with the request.
     */
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod,
            Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /**
     * Returns nothing here, unlike the SDK, whose executeBatchAndWait returns the list of
     * responses.
     */
    public static void executeBatchAndWait(List<Request> requests) {
        for (Request request : requests) {
            request.callback.onCompleted(new Response(request.answer()));
        }
    }

    private GraphObject answer() {
        if (session == null || !session.isOpened() || !graphPath.startsWith(LIKES_PATH)) {
            return null;
        }
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        String pageId = graphPath.substring(LIKES_PATH.length());
        if (likes.contains(pageId)) {
            data.add(Collections.singletonMap("id", pageId));
        }
        return new GraphObject(new JSONObject(Collections.singletonMap("data", data)));
    }
}
