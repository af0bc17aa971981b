// Stand-in for Facebook SDK 3's Session: the login is an activity started for result, and its
// result alone opens or fails the session; no sign-in service is asked.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Session {

    static final int LOGIN_REQUEST_CODE = 0xFACE;
    private static Session activeSession;
    private SessionState state = SessionState.CREATED;
    private StatusCallback callback;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /**
     * Context and application id are both ignored here and build() always gives a new session in
     * CREATED; the SDK's builder uses them to identify the app at login.
     */
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setApplicationId(String applicationId) {
            return this;
        }

        public Session build() {
            return new Session();
        }
    }

    public static class OpenRequest {
        private final Activity activity;
        private StatusCallback callback;

        public OpenRequest(Activity activity) {
            this.activity = activity;
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public void openForRead(OpenRequest request) {
        callback = request.callback;
        setState(SessionState.OPENING);
        request.activity.startActivityForResult(new Intent("com.facebook.LOGIN"), LOGIN_REQUEST_CODE);
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || state != SessionState.OPENING) {
            return false;
        }
        setState(resultCode == Activity.RESULT_OK ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED);
        return true;
    }

    private void setState(SessionState newState) {
        state = newState;
        if (callback != null) {
            callback.call(this, newState, null);
        }
    }
}
