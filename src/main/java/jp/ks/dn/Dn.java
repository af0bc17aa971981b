/*
 * Hosts a Cocos2d-x game in an activity that loads the native library, lays an ad banner over the
 * GL view and exposes static helpers for sharing, links, analytics and a Facebook page-like check.
 * The static helpers reach the activity through the me field, so they depend on onCreate having
 * run first. The like check is asynchronous: sendFacebookPageLike resets facebookResult to 0 and
 * opens a session if needed, sendFacebookLike queries the page and sets 1 (liked), -1 (not liked)
 * or -2 (error), and getFacebookResult is polled for the outcome. onActivityResult must forward
 * the login result to the session so its status callback can fire.
 */
package jp.ks.dn;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

import net.nend.android.NendAdView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dn extends Cocos2dxActivity {

    static {
        System.loadLibrary("cocos2dcpp");
    }
    /**
     * Set in onCreate and used by every static method, so none of them may be called before the
     * activity is created.
     */
    private static Cocos2dxActivity me = null;
    /**
     * Shared outcome of the like check: 0 while pending, 1 when the page is liked, -1 when it is
     * not, -2 on any error.
     */
    static int facebookResult = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        me = this;

    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurface = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bits, giving an RGB565 surface
        // with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurface.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurface;
    }

    public void init(){
        super.init();
        // The content frame already holds the GL view from super.init(), so views added here are
        // drawn on top of the game.
        FrameLayout framelayout = findViewById(android.R.id.content);

        LinearLayout wrapLayout = new LinearLayout(this);
        // Centers the sized box inside the full-screen wrapper, so the banner lines up with the
        // letterboxed game area rather than the screen edge.
        wrapLayout.setGravity(Gravity.CENTER);


        LinearLayout linearLayout = new LinearLayout(this);
        // Places the banner at the bottom center of the game-sized box.
        linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        NendAdView nendAdView = new NendAdView(
                this.getApplicationContext(), 82206,
                "YOUR_NEND_API_KEY");
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(nendAdView, lp);
        nendAdView.loadAd();




        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        int w = disp.getWidth();
        int h = disp.getHeight();
        // fit the 320x480 design area into the screen, keeping its aspect ratio
        int cocos_width = 320;
        int cocos_height = 480;
        float scale_w = (float)w / cocos_width;
        float scale_h = (float)h / cocos_height;
        // The smaller factor wins so that the whole design area fits on screen. For a 720x1280
        // screen, scale_w is 2.25 and scale_h is about 2.67, so the box becomes 720x1080.
        if(scale_w < scale_h){
            w =  (int)(cocos_width * scale_w);
            h =  (int)(cocos_height * scale_w);
        }else{
            w =  (int)(cocos_width * scale_h);
            h =  (int)(cocos_height * scale_h);
        }

        wrapLayout.addView(linearLayout,
                new LinearLayout.LayoutParams(w, h));

        framelayout.addView(wrapLayout,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));


    }

    public static void openTweetDialog(String tweet) {
        String url = String.format("https://twitter.com/intent/tweet?text=%s", Uri.encode(tweet));
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        me.startActivity(i);
    }

    public static void launchUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        me.startActivity(i);
    }

    public static void launchFacebookPage() {

        String facebookPageIdUrl = "fb://profile/" + me.getResources().getString(R.string.facebook_page_id);
        String facebookPageUrl = me.getResources().getString(R.string.facebook_page_url);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookPageIdUrl));
            me.startActivity(intent);
        } catch (Exception e) {
            // no Facebook app: fall back to the web page
            me.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookPageUrl)));
        }
    }


    public static void dispatchScene(String message) {
        EasyTracker tracker = EasyTracker.getInstance(me);
        // Sends one analytics event with category "scene", the given message as action, "dispatch"
        // as label and no value.
        tracker.send(MapBuilder.createEvent("scene", message,
                "dispatch",
                null
        ).build());
    }

    public static int getFacebookResult() {
        Log.v("aaaa", "facebookResult " + facebookResult);
        return facebookResult;
    }

    public static void sendFacebookPageLike() {
        // Resetting to 0 marks the check as pending until a callback sets a final value.
        facebookResult = 0;
        Session session = createFacebookSession();
        if (session.isOpened()) {
            sendFacebookLike();
        } else {
            Session.StatusCallback statusCallback = new Session.StatusCallback() {
                @Override
                public void call(Session session, SessionState state, Exception exception) {
                    // Any error, or any state other than OPENED or OPENING, ends the check with
                    // -2; OPENING leaves the result at 0 and waits for a later callback.
                    if (exception != null) {
                        Log.v("aaaa", "error!!!! ", exception);
                        facebookResult = -2;
                    } else if (SessionState.OPENED == state) {
                        Log.v("aaaa", "success!!! " + state);
                        sendFacebookLike();
                    } else if (SessionState.OPENING == state) {
                        Log.v("aaaa", "opening!!! " + state);
                    } else {
                        Log.v("aaaa", "other!!! " + state);
                        facebookResult = -2;
                    }
                }
            };
            // Starts the read-permission login; its result comes back through onActivityResult.
            session.openForRead(new Session.OpenRequest(me).setCallback(statusCallback));
        }
    }

    public static void sendFacebookLike() {
        // Uses the session created or reused by createFacebookSession, so this expects an active
        // session to exist.
        Session session = Session.getActiveSession();
        Request.Callback facebookPageCallback = new Request.Callback() {
            @Override
            public void onCompleted(Response response) {
                Log.v("aaaa", response.toString());

                String facebookPageId = me.getResources().getString(R.string.facebook_page_id);
                try {
                    GraphObject graphObject = response.getGraphObject();
                    // A response without a graph object, such as a failed request, counts as an
                    // error.
                    if (graphObject == null) {
                        facebookResult = -2;
                        return;
                    }
                    JSONArray list = graphObject.getInnerJSONObject().getJSONArray("data");
                    // The page counts as liked only if an entry in "data" has an id equal to the
                    // configured page id; an empty list gives -1.
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject like = list.getJSONObject(i);
                        String id = like.getString("id");
                        Log.v("aaaa", "id!!!!!!!!!!!!" + id);
                        if (id.equals(facebookPageId)) {
                            facebookResult = 1;
                            Log.v("aaaa", "get!!!!!!!!!!!!");
                            return;
                        }
                    }
                    Log.v("aaaa", "not get!!!!!!!!!!!!");
                    facebookResult = -1;
                } catch (JSONException e) {
                    e.printStackTrace();
                    facebookResult = -2;
                }
            }
        };
        String facebookPageId = me.getResources().getString(R.string.facebook_page_id);
        // Asks the Graph API for the user's like of this one page, so "data" holds at most the
        // matching entry.
        String graphPath = "me/likes/" + facebookPageId;
        Request request = new Request(session, graphPath, null, HttpMethod.GET, facebookPageCallback);
        List<Request> requests = new ArrayList<Request>();
        requests.add(request);
        // Runs the single request and waits for it to finish, with facebookResult set by the
        // callback.
        Request.executeBatchAndWait(requests);

    }

    private static Session createFacebookSession() {
        String facebookAppId = me.getResources().getString(R.string.facebook_app_id);
        Session session = Session.getActiveSession();
        // Builds a new session only when none exists or the current one is closed; an open or
        // opening session is reused.
        if (session == null || session.getState().isClosed()) {
            Log.v("aaaa", "create session");
            session = new Session.Builder(me).setApplicationId(facebookAppId).build();
            Session.setActiveSession(session);
        } else {
            Log.v("aaaa", "already session");
        }
        return session;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("aaaa", "onActivityResult");
        Session session = Session.getActiveSession();
        // Passes the login activity result to the session so it can update its state and call the
        // status callback set in sendFacebookPageLike.
        if (session.onActivityResult(this, requestCode, resultCode, data)) {
            session.getState().isOpened();
        }
    }
}
