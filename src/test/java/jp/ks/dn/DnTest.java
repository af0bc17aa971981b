/*
 * Runs the Dn activity under Robolectric against the stub libraries and checks what Dn's static
 * methods start, log and report. Each test gets a fresh activity from setupActivity, and its
 * shadow records the intents Dn starts, which nextViewUrl reads back one at a time. The Facebook
 * tests share the static Session.activeSession and Request.likes, so they reset these first.
 * Judging by the asserts, getFacebookResult gives 0 while a login is pending, -1 after a login
 * with the page not liked, 1 once it is liked and -2 after a cancelled login.
 */
package jp.ks.dn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.Request;
import com.facebook.Session;

import net.nend.android.NendAdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DnTest {

    private Dn dn;
    private ShadowActivity shadow;

    @Before
    public void startDn() {
        dn = Robolectric.setupActivity(Dn.class);
        shadow = shadowOf(dn);
    }

    /**
     * Takes the next started intent not yet read, so each call consumes one; it must be a view
     * intent, and its data string is returned.
     */
    private String nextViewUrl() {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp-mdpi")
    public void gameScreenHoldsTheGlSurfaceAndTheBannerAtTheFoot() {
        FrameLayout content = dn.findViewById(android.R.id.content);
        ViewGroup engineFrame = (ViewGroup) content.getChildAt(0);
        assertTrue(engineFrame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        ViewGroup wrap = (ViewGroup) content.getChildAt(1);
        ViewGroup box = (ViewGroup) wrap.getChildAt(0);
        NendAdView ad = (NendAdView) box.getChildAt(0);
        assertTrue(ad.getBackground() != null);
        // At mdpi one dp is one pixel, so the stub banner is 320 px wide and centred in the 720 px
        // box: (720 - 320) / 2 = 200 on the left and 200 + 320 = 520 on the right; its bottom at
        // 1080 equals the box height, so it sits on the box's lower edge.
        assertEquals(720, box.getWidth());
        assertEquals(1080, box.getHeight());
        assertEquals(100, box.getTop());
        assertEquals(1080, ad.getBottom());
        assertEquals(200, ad.getLeft());
        assertEquals(520, ad.getRight());
        assertEquals(50, ad.getHeight());
    }

    @Test
    public void openTweetDialogEncodesTheText() {
        // Space, '&', '+', '%' and '#' would cut or change the query if left raw, so reading back
        // the same text shows that Dn encodes it.
        Dn.openTweetDialog("5 m & +1 = 50% #dn");
        assertEquals("5 m & +1 = 50% #dn", Uri.parse(nextViewUrl()).getQueryParameter("text"));
    }

    @Test
    public void launchUrlViewsTheUrl() {
        Dn.launchUrl("https://example.com/more");
        assertEquals("https://example.com/more", nextViewUrl());
    }

    @Test
    public void launchFacebookPageFallsBackToTheWebPage() {
        String pageUrl = dn.getString(R.string.facebook_page_url);
        Dn.launchFacebookPage();
        assertEquals("fb://profile/" + dn.getString(R.string.facebook_page_id), nextViewUrl());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(dn.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)), browser);
        // With checks on, starting an intent that no activity resolves fails; only the web URL has
        // a handler, and the test expects Dn to fall back to it.
        shadowOf(dn.getApplication()).checkActivities(true);
        Dn.launchFacebookPage();
        assertEquals(pageUrl, nextViewUrl());
    }

    @Test
    public void dispatchSceneLogsAnEventHit() {
        Dn.dispatchScene("title");
        // One hit, logged by the EasyTracker stub in MapBuilder's insertion order; there is no &ev
        // because no value is passed.
        assertEquals(1, ShadowLog.getLogsForTag("EasyTracker").size());
        assertEquals("{&t=event, &ec=scene, &ea=title, &el=dispatch}",
                ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
    }

    /**
     * Clearing the active session forces a fresh login, still pending when checked (0); peek
     * leaves the login intent queued, and its result is fed back as if the login screen had
     * answered.
     */
    private void loginAnswered(int resultCode) {
        Session.setActiveSession(null);
        Dn.sendFacebookPageLike();
        assertEquals(0, Dn.getFacebookResult());
        Intent login = shadow.peekNextStartedActivityForResult().intent;
        shadow.receiveResult(login, resultCode, null);
    }

    @Test
    public void pageLikeIsAskedAfterTheLoginAndAtOnceOnceOpen() {
        // likes is static and outlives each test, so it is emptied to leave the page unliked.
        Request.likes.clear();
        loginAnswered(Activity.RESULT_OK);
        assertEquals(-1, Dn.getFacebookResult());

        Request.likes.add(dn.getString(R.string.facebook_page_id));
        // Drops the login intent that peek left queued, so the check below sees only what the
        // second call starts.
        shadow.getNextStartedActivity();
        Dn.sendFacebookPageLike();
        assertEquals(1, Dn.getFacebookResult());
        // The session opened by the first login is reused, so no second login is started.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void cancelledLoginIsAnError() {
        loginAnswered(Activity.RESULT_CANCELED);
        assertEquals(-2, Dn.getFacebookResult());
    }
}
