/*
 * Exercises each plug-in entry point under Robolectric and checks two outputs: the URL the SDK's
 * web view last loaded, and the UnitySendMessage lines printed to System.out, which setUp
 * redirects into the unity buffer. Portal plays the page's part by replaying load callbacks and
 * sending JSON through the bridge. SeldaVioSDK is a singleton, so setUp clears its dialog and logs
 * it out before each test. Each test reads the dialog through dialog() after the call that opened
 * it.
 */
package com.seldavio.jcplanetsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;

import com.seldavio.libs.jcwebview.SeldaVioWebView;
import com.seldavio.unityplugin.SeldaVioUnityPlugIn;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each job of the plug-in, started as Unity starts it, with Portal answering as the page does. */
@RunWith(RobolectricTestRunner.class)
public class SeldaVioUnityPlugInTest {
    /**
     * Host the tests expect when init's second argument is true; with false they expect the www
     * host (see initBindsActivityAndPicksDomain).
     */
    static final String PORTAL = "https://dev.portal.example";

    /**
     * Collects everything printed during a test, including each UnitySendMessage line, so
     * received() can search it.
     */
    final ByteArrayOutputStream unity = new ByteArrayOutputStream();
    /**
     * The System.out in place before setUp, put back in tearDown.
     */
    PrintStream stdout;
    Activity activity;
    SeldaVioUnityPlugIn plugIn;

    @Before
    public void setUp() {
        stdout = System.out;
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(unity, true));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Dialogs are expected to be built on this activity, as initBindsActivityAndPicksDomain
        // checks.
        UnityPlayer.currentActivity = activity;
        plugIn = new SeldaVioUnityPlugIn();
        // Service code 1001 ends up in ServiceCode query strings, true selects the dev host, false
        // skips the version check, and "Game" is the object every UnitySendMessage names.
        plugIn.init(1001, true, false, "Game");
        SeldaVioSDK.getInstance().m_dialog = null;   // the SDK is a singleton: forget an earlier test's state
        // Every test starts logged out; tests that need a logged-in SDK call onLogin themselves.
        SeldaVioSDK.getInstance().onLogout();
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    String received() {
        return unity.toString();
    }

    /**
     * Read afresh each time: it is null until a page opens and is replaced by each later page, so
     * tests keep a reference to the one they check.
     */
    Dialog dialog() {
        return SeldaVioSDK.getInstance().m_dialog;
    }

    /**
     * Set on the www host but scoped to the whole .portal.example domain; getToken returns this
     * value unchanged.
     */
    void setTokenCookie(String value) {
        CookieManager.getInstance().setCookie("https://www.portal.example",
                "JCP_UserInfo=" + value + "; Domain=.portal.example");
    }

    /** Finishes the login page with history, so its prefill script is the last URL loaded. */
    String finishLoginPage(SeldaVioWebView wv) {
        shadowOf(wv).setCanGoBack(true);
        // Finishing with history makes the login client load its prefill script, which becomes the
        // last loaded URL.
        wv.getWebViewClient().onPageFinished(wv, Portal.url(wv));
        return Portal.url(wv);
    }

    @Test
    public void initBindsActivityAndPicksDomain() {
        plugIn.openSupportWebView();
        assertSame(activity, ((ContextWrapper) dialog().getContext()).getBaseContext());
        // The dev host, because setUp's init passed true.
        assertEquals(PORTAL + "/Support/Inquiry", Portal.url(Portal.webView()));

        // Re-init with false switches pages opened afterward to the www host.
        plugIn.init(1001, false, false, "Game");
        plugIn.getProducts();
        assertEquals("https://www.portal.example/JCCoin/GetProducts", Portal.url(Portal.webView()));
    }

    @Test
    public void introLogoAnimatesOverActivityThenFinishes() {
        // With the version check off, the logos go into the activity's own layout and no dialog
        // opens.
        plugIn.openIntroLogo();
        View logo1 = activity.findViewById(R.id.imageViewLogo1);
        View logo2 = activity.findViewById(R.id.imageViewLogo2);
        assertNotNull(logo1);
        assertNull(dialog());

        // Running the main looper plays the queued animations to their end; the logo views are
        // then removed and FINISH is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, logo1.getVisibility());
        assertEquals(0f, logo1.getAlpha(), 0f);   // anim_intro1 faded logo 1 out,
        assertEquals(1f, logo2.getAlpha(), 0f);   // anim_intro2 faded logo 2 in,
        assertEquals(0f, ((View) logo1.getParent()).getAlpha(), 0f);   // anim_intro3 faded the view
        assertNull(activity.findViewById(R.id.imageViewLogo1));
        assertTrue(received().contains("UnitySendMessage Game IntroLogoMessage FINISH"));
    }

    @Test
    public void newerAppVersionShowsUpdateDialogInsteadOfFinish() {
        // The third argument true makes openIntroLogo first load the version page in a hidden,
        // unshown dialog.
        plugIn.init(1001, true, true, "Game");
        plugIn.openIntroLogo();
        SeldaVioWebView wv = Portal.webView();
        assertEquals(PORTAL + "/Popup/GetLatestAppVersion?ServiceCode=1001", Portal.url(wv));
        assertEquals(View.GONE, wv.getVisibility());
        assertFalse(dialog().isShowing());
        // Here version 2 counts as newer and 1 does not (see the next test), so an update alert
        // appears in place of FINISH.
        Portal.answer("{\"id\":8,\"appVersion\":2}");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals("APK Update", shadowOf(update).getTitle().toString());
        assertFalse(received().contains("FINISH"));
    }

    @Test
    public void unknownOrNotNewerAppVersionFinishes() {
        plugIn.init(1001, true, true, "Game");
        plugIn.openIntroLogo();
        Portal.answer("{\"id\":8,\"appVersion\":2}");
        plugIn.openIntroLogo();   // the earlier version is forgotten; this page never answers
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received().contains("IntroLogoMessage FINISH"));

        // Clears the buffer so the next check sees only this run's FINISH.
        unity.reset();
        plugIn.openIntroLogo();
        Portal.answer("{\"id\":8,\"appVersion\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received().contains("IntroLogoMessage FINISH"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginShowsPageThenAuthSuccessLogsIn() {
        // With no token, the login page opens in a visible dialog, with its return URL and
        // ServiceCode in the query.
        plugIn.openLoginWebView();
        Dialog login = dialog();
        SeldaVioWebView wv = Portal.webView();
        assertEquals(PORTAL + "/Account/Login?returnUrl=/Account/LoginSuccess&ServiceCode=1001", Portal.url(wv));
        assertTrue(login.isShowing());

        // isLoading follows the client's callbacks: true after started, false after finished.
        wv.getWebViewClient().onPageStarted(wv, Portal.url(wv), null);
        assertTrue(wv.isLoading());
        assertTrue(finishLoginPage(wv).contains("SeldaVioWebView.saveData("));
        assertFalse(wv.isLoading());

        // id 2 means login success: the SDK logs in, closes the dialog and forwards the JSON to
        // AuthMessage.
        Portal.bridge(wv).sendMessage("{\"id\":2}");
        assertTrue(plugIn.isLogin());
        assertFalse(login.isShowing());
        assertTrue(received().contains("UnitySendMessage Game AuthMessage {\"id\":2}"));
    }

    @Test
    public void nextPageEndsEarlierDialog() {
        plugIn.init(1001, true, true, "Game");
        plugIn.openIntroLogo();
        SeldaVioWebView versionCheck = Portal.webView();
        // Opening login while the version page is still loaded destroys that web view.
        plugIn.openLoginWebView();
        assertTrue(shadowOf(versionCheck).wasDestroyCalled());

        Dialog login = dialog();
        // A later page dismisses the login dialog as well.
        plugIn.getProducts();
        assertFalse(login.isShowing());
    }

    @Test
    public void loginWithTokenLoadsHiddenAndHttpErrorFails() {
        // When logged in with a token cookie, login loads in a hidden dialog. An HTTP error then
        // reports id 3, logs out and clears the token.
        SeldaVioSDK.getInstance().onLogin();
        setTokenCookie("abc");
        plugIn.openLoginWebView();
        SeldaVioWebView wv = Portal.webView();
        assertFalse(dialog().isShowing());
        assertEquals(View.GONE, wv.getVisibility());

        wv.getWebViewClient().onReceivedHttpError(wv, null, null);
        assertFalse(plugIn.isLogin());
        assertTrue(received().contains("UnitySendMessage Game AuthMessage {\"id\":3}"));
        assertNull(plugIn.getToken());
    }

    @Test
    public void savedEmailIsPrefilledOnNextLoginPage() {
        plugIn.openLoginWebView();
        SeldaVioWebView wv = Portal.webView();
        // No email has been saved yet, so the finished page carries no setAttribute prefill.
        assertFalse(finishLoginPage(wv).contains("setAttribute"));

        // saveData stores the JSON under preference key "1", the message's id.
        Portal.bridge(wv).saveData("{\"id\":1,\"email\":\"player@example.com\"}");
        assertTrue(SeldaVioSDK.getInstance().getSharedPreferences().getString("1", "").contains("player@example.com"));

        // A fresh login page then gets a javascript: URL that sets the saved email as the field's
        // value.
        plugIn.openLoginWebView();
        String script = finishLoginPage(Portal.webView());
        assertTrue(script.startsWith("javascript:"));
        assertTrue(script.contains("setAttribute('value',\"player@example.com\")"));
    }

    @Test
    public void logoutClearsCookiesAndLogsOut() {
        SeldaVioSDK.getInstance().onLogin();
        setTokenCookie("abc");
        // Logout loads the logout page hidden. The page's id 4 answer then logs out, clears the
        // token and is forwarded to AuthMessage.
        plugIn.logout();
        assertEquals(PORTAL + "/Account/Logout", Portal.url(Portal.webView()));
        assertFalse(dialog().isShowing());

        Portal.answer("{\"id\":4}");
        assertFalse(plugIn.isLogin());
        assertNull(plugIn.getToken());
        assertTrue(received().contains("UnitySendMessage Game AuthMessage {\"id\":4}"));
    }

    @Test
    public void isLoginFollowsAuthMessages() {
        plugIn.openLoginWebView();
        Portal.answer("{\"id\":2}");
        assertTrue(plugIn.isLogin());
        plugIn.openLoginWebView();
        // id 3 logs out again after an earlier id 2.
        Portal.answer("{\"id\":3}");
        assertFalse(plugIn.isLogin());
    }

    @Test
    public void tokenIsUserInfoCookieValue() {
        assertNull(plugIn.getToken());
        // A cookie with another name leaves the token null. The JCP_UserInfo value is returned
        // whole, including its = signs.
        CookieManager.getInstance().setCookie("https://www.portal.example", "other=1; Domain=.portal.example");
        assertNull(plugIn.getToken());
        setTokenCookie("abc=def==");
        assertEquals("abc=def==", plugIn.getToken());
    }

    @Test
    public void productListIsSentToGame() {
        // The product list loads in a hidden dialog, and its id 7 answer is forwarded to
        // PurchaseMessage.
        plugIn.getProducts();
        assertEquals(PORTAL + "/JCCoin/GetProducts", Portal.url(Portal.webView()));
        assertFalse(dialog().isShowing());
        Portal.answer("{\"id\":7,\"products\":[\"coin100\"]}");
        assertTrue(received().contains("UnitySendMessage Game PurchaseMessage {\"id\":7,\"products\":[\"coin100\"]}"));
    }

    @Test
    public void purchaseShowsPageAndReportsResult() {
        // The product code goes into the query, and the purchase page is shown.
        plugIn.openPurchaseProductBeginWebView("coin100");
        assertEquals(PORTAL + "/JCCoin/PurchaseProductBegin?productCode=coin100", Portal.url(Portal.webView()));
        assertTrue(dialog().isShowing());
        Portal.answer("{\"id\":6}");
        assertTrue(received().contains("UnitySendMessage Game PurchaseMessage {\"id\":6}"));
    }

    @Test
    public void supportShowsPageThenCloses() {
        plugIn.openSupportWebView();
        Dialog support = dialog();
        assertEquals(PORTAL + "/Support/Inquiry", Portal.url(Portal.webView()));
        assertTrue(support.isShowing());
        // id 1 closes the support dialog and is forwarded to SupportMessage.
        Portal.answer("{\"id\":1}");
        assertFalse(support.isShowing());
        assertTrue(received().contains("UnitySendMessage Game SupportMessage {\"id\":1}"));
    }

    @Test
    public void backKeyInjectsScriptForPageState() {
        plugIn.openSupportWebView();
        Dialog support = dialog();
        SeldaVioWebView wv = Portal.webView();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // While the page is still loading, back sends id 1 through the bridge directly, as the
        // page's close would.
        wv.getWebViewClient().onPageStarted(wv, Portal.url(wv), null);
        support.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("javascript:SeldaVioWebView.sendMessage(JSON.stringify({ id: 1 }));", Portal.url(wv));

        // Once the page has finished and has no history, back clicks the page's header_closebtn.
        wv.getWebViewClient().onPageFinished(wv, Portal.url(wv));
        support.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(Portal.url(wv).contains("getElementById('header_closebtn')"));

        // With history, back clicks header_backbtn, or goes back in the browser history when that
        // element is absent.
        shadowOf(wv).setCanGoBack(true);
        support.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(Portal.url(wv).contains("getElementById('header_backbtn');if (e == null) window.history.back();"));
    }

    @Test
    public void destoryDismissesDialogAndDestroysWebView() {
        plugIn.openSupportWebView();
        Dialog support = dialog();
        SeldaVioWebView wv = Portal.webView();
        plugIn.destory();
        assertFalse(support.isShowing());
        assertTrue(shadowOf(wv).wasDestroyCalled());
    }
}
