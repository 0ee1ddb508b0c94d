/*
 * Builds a bridge on a fresh activity, hands it to the singleton SDK, and sends JSON straight
 * through sendMessage to check what each id changes. id 2 logs in, ids 3 and 4 log out and drop
 * the JCP_UserInfo token, and id 8 records appVersion.
 */
package com.seldavio.jcplanetsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.CookieManager;

import com.seldavio.libs.jcwebview.WebAppInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The portal's message ids as the bridge's base handler treats them. */
@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {
    @Test
    public void messageIdsChangeLoginCookiesAndVersion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebAppInterface bridge = new WebAppInterface(activity);
        SeldaVioSDK sdk = SeldaVioSDK.getInstance();
        sdk.init(1001, activity, bridge, true, false);
        CookieManager cookies = CookieManager.getInstance();
        // The SDK is a singleton, so the test starts logged out whatever an earlier test left.
        sdk.onLogout();

        bridge.sendMessage("{\"id\":2}");
        assertTrue(sdk.isLogin());
        // Text that is not JSON leaves the login state as it was.
        bridge.sendMessage("not json");
        assertTrue(sdk.isLogin());

        for (int id : new int[] {3, 4}) {
            // Each pass logs in and sets the cookie again, so both ids start from the same state.
            sdk.onLogin();
            cookies.setCookie("https://www.portal.example", "JCP_UserInfo=abc; Domain=.portal.example");
            bridge.sendMessage("{\"id\":" + id + "}");
            assertFalse(sdk.isLogin());
            assertNull(sdk.getToken());
        }

        bridge.sendMessage("{\"id\":8,\"appVersion\":5}");
        assertEquals(5, sdk.m_latestAppVersionFromPortal);
        // An id 8 message without appVersion keeps the last recorded value.
        bridge.sendMessage("{\"id\":8}");
        assertEquals(5, sdk.m_latestAppVersionFromPortal);
    }
}
