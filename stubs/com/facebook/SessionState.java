// Stand-in for Facebook SDK 3's SessionState.
package com.facebook;

/**
 * Only four states here; the SDK also has CREATED_TOKEN_LOADED, OPENED_TOKEN_UPDATED and CLOSED.
 */
public enum SessionState {
    CREATED, OPENING, OPENED, CLOSED_LOGIN_FAILED;

    public boolean isOpened() {
        return this == OPENED;
    }

    public boolean isClosed() {
        return this == CLOSED_LOGIN_FAILED;
    }
}
