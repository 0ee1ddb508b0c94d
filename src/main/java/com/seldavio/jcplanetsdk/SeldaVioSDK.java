/*
 * A singleton that runs a portal web flow on top of an Android activity. It plays an intro logo
 * animation and opens portal pages for login, logout, products, purchase, support and version
 * checks inside a full-screen dialog that holds a SeldaVioWebView, and it reads a login token from
 * WebView cookies. init must run first, because every path reads the activity, service code,
 * interface and sandbox flag it stores. Each page request records a WebViewContentType, then on
 * the UI thread calls loadUri, which replaces whatever dialog m_dialog holds. Login state and the
 * portal's latest app version are set from outside through onLogin, onLogout and
 * setLatestAppVersionFromPortal; the end of the intro compares that version with the installed
 * one.
 */
package com.seldavio.jcplanetsdk;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.seldavio.libs.jcwebview.SeldaVioWebView;
import com.seldavio.libs.jcwebview.WebAppInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SeldaVioSDK {
    /**
     * Changed only by onLogin and onLogout and read by isLogin; nothing here checks cookies to
     * keep it in step.
     */
    boolean m_login;
    Activity m_mainActivity;
    WebAppInterface m_webAppInterface;
    boolean m_isSandbox;                //default: false (live mode)
    boolean m_autoCheckLatestAppVersion;
    int m_serviceCode;
    /**
     * Set on the calling thread before the UI runnable is posted, so getWebviewContentType reports
     * the newest request even before its page loads.
     */
    WebViewContentType m_webViewContentType;

    /**
     * The one dialog that currently hosts the web view, or null; loadUri replaces it and
     * destroyWebView clears it.
     */
    Dialog m_dialog;

    private SeldaVioSDK() {
    }

    /**
     * Holder idiom: the JVM initializes this class once, on the first getInstance call, so
     * INSTANCE is created exactly once without explicit locking.
     */
    private static class LazyHolder {
        public static final SeldaVioSDK INSTANCE = new SeldaVioSDK();
    }

    public static SeldaVioSDK getInstance() {
        return SeldaVioSDK.LazyHolder.INSTANCE;
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    // PUBLIC API
    //
    ////////////////////////////////////////////////////////////////////////////////
    public enum WebViewContentType {
        AUTH,
        PURCHASE,
        SUPPORT,
        APPVERSION,
    }

    /**
     * Only stores the references; calling it again overwrites them, and every later method uses
     * whatever values were stored last.
     */
    public void init(int serviceCode, Activity mainActivity, WebAppInterface webAppInterface, boolean isSandBox, boolean autoCheckLatestAppVersion) {
        m_serviceCode = serviceCode;
        m_mainActivity = mainActivity;
        m_webAppInterface = webAppInterface;
        m_isSandbox = isSandBox;
        m_autoCheckLatestAppVersion = autoCheckLatestAppVersion;
    }

    /**
     * Tears down the dialog directly on the calling thread, unlike closeWebVeiw, which posts the
     * same work to the UI thread.
     */
    public void destory() {
        destroyWebView();
    }

    public SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

    /**
     * Every call opens the same private preferences file, named after this class's simple name.
     */
    public SharedPreferences getSharedPreferences() {
        return m_mainActivity.getSharedPreferences(SeldaVioSDK.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public void openIntroLogo(final IntroHandler handler) {
        m_mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Cleared at the start so that only a version set through
                // setLatestAppVersionFromPortal during this intro can trigger the update dialog.
                m_latestAppVersionFromPortal = 0;
                if (m_autoCheckLatestAppVersion) {
                    checkLatestAppVersion();
                }

                LayoutInflater factory = LayoutInflater.from(m_mainActivity);
                final View myView = factory.inflate(R.layout.intro_logo, null);
                // The intro is drawn in a full-size overlay layout added over the activity's
                // content, not in the dialog.
                final LinearLayout layout = addViewToLayout(myView);

                final AnimatorSet firstAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(m_mainActivity, R.anim.anim_intro1);
                firstAnimator.setTarget(myView.findViewById(R.id.imageViewLogo1));

                final AnimatorSet secondAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(m_mainActivity, R.anim.anim_intro2);
                secondAnimator.setTarget(myView.findViewById(R.id.imageViewLogo2));

                final AnimatorSet thirdAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(m_mainActivity, R.anim.anim_intro3);
                thirdAnimator.setTarget(myView);

                // Chains the stages: the first logo plays alone; when it ends it is hidden, and
                // the second logo and the fade of the whole view start together.
                firstAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        handler.onStart();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        myView.findViewById(R.id.imageViewLogo1).setVisibility(View.GONE);
                        secondAnimator.start();
                        thirdAnimator.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                // Starting here before thirdAnimator gets its listener is fine, because
                // thirdAnimator only starts from the first animator's end callback.
                firstAnimator.start();

                thirdAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Detaches the overlay so the activity's own content is visible again.
                        layout.removeAllViews();
                        ((ViewGroup) layout.getParent()).removeView(layout);

                        // For example, portal 12 and installed 10 shows the update dialog and
                        // never calls OnFinish; portal 0 (unset) or 10 calls OnFinish.
                        if (m_latestAppVersionFromPortal > 0) {
                            int versionCode = getVersionCode();

                            if (m_latestAppVersionFromPortal > versionCode) {
                                showUpdateAppAlertDialog();
                                return;
                            }
                        }
                        handler.OnFinish();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        });
    }

    public void openLoginWebView() {
        m_webViewContentType = WebViewContentType.AUTH;
        m_mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The login page is shown only when no token cookie exists; with a token it loads
                // hidden, and any HTTP error becomes an auth-failure message.
                loadUri("https://" + getPortalSiteDomain() + "/Account/Login?returnUrl=/Account/LoginSuccess&ServiceCode=" + m_serviceCode, getToken() == null);
            }
        });
    }

    public void logout() {
        m_webViewContentType = WebViewContentType.AUTH;
        m_mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Hidden load; the page is loaded for its cookie and session effects only.
                loadUri("https://" + getPortalSiteDomain() + "/Account/Logout", false);
            }
        });
    }

    public boolean isLogin() {
        return m_login;
    }
    public void onLogin() {
        m_login = true;
    }
    public void onLogout() {
        m_login = false;
    }

    public void setLatestAppVersionFromPortal(int appVersionFromPortal) {
        m_latestAppVersionFromPortal = appVersionFromPortal;
    }

    public String getToken() {
        // Reads the cookie header for this host and looks for the JCP_UserInfo cookie.
        String cookies = CookieManager.getInstance().getCookie("portal.example");
        if (cookies != null) {
            String[] cookieLine = cookies.split(";");
            for (String cookie : cookieLine) {
                String[] key = cookie.split("=");

                // Both the name and the value pieces are tested, and the whole cookie has the
                // prefix removed, so a value that contains '=' is returned intact. Example: "a=1;
                // JCP_UserInfo=abc" gives "abc"; no cookies gives null.
                for (String k : key) {
                    //if we found JCP_UserInfo
                    if (k.contains("JCP_UserInfo")) {
                        return cookie.replace("JCP_UserInfo=", "")
                                .trim();
                    }
                }
            }
        }
        return null;
    }

    public void getProducts() {
        m_webViewContentType = WebViewContentType.PURCHASE;
        m_mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Hidden load; results reach the app only through the web view's interface.
                loadUri("https://" + getPortalSiteDomain() + "/JCCoin/GetProducts", false);
            }
        });
    }

    public void openPurchaseProductBeginWebView(String productCode) {
        m_webViewContentType = WebViewContentType.PURCHASE;
        m_mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // productCode is appended as given, and the page is shown with the slide-in
                // animation.
                loadUri("https://" + getPortalSiteDomain() + "/JCCoin/PurchaseProductBegin?productCode=" + productCode, true);
            }
        });
    }

    public void openSupportWebView() {
        m_webViewContentType = WebViewContentType.SUPPORT;
        m_mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                loadUri("https://" + getPortalSiteDomain() + "/Support/Inquiry", true);
            }
        });
    }


    ////////////////////////////////////////////////////////////////////////////////
    //
    // PRIVATE API
    //
    ////////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////
    //CHECK APPVERSION
    ////////////////////////////////////////////////////////////////////////////////
    int m_latestAppVersionFromPortal = 0;

    /**
     * When called from openIntroLogo's runnable, which is already on the UI thread, runOnUiThread
     * runs this at once; the hidden load also replaces any open dialog.
     */
    void checkLatestAppVersion() {
        m_webViewContentType = WebViewContentType.APPVERSION;
        m_mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                loadUri("https://" + getPortalSiteDomain() + "/Popup/GetLatestAppVersion?ServiceCode=" + m_serviceCode, false);
            }
        });
    }

    /**
     * Loads no page: it sends {"id": AuthFailure} as JSON to the web app interface on the UI
     * thread. A JSONException is only printed.
     */
    void openLoginFailureWebView() {
        m_webViewContentType = WebViewContentType.AUTH;
        m_mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("id", WebAppInterface.AuthFailure);
                    m_webAppInterface.sendMessage(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    String getAppStoreLink() {
        return "https://" + getPortalSiteDomain() + "/Popup/Game?ServiceCode="+m_serviceCode;
    }

    /**
     * Returns 0 when the package is not found, so any positive portal version is then treated as
     * newer.
     */
    int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo pInfo = m_mainActivity.getPackageManager().getPackageInfo(m_mainActivity.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Not cancelable, so the user must pick a button; both buttons end the app, and OK first opens
     * the portal's store link.
     */
    void showUpdateAppAlertDialog() {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(m_mainActivity);

        builder.setTitle("APK Update");
        builder.setMessage("APK file should be updated with latest version for reliable service.");


            builder.setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The store intent is started before exitApp, so the new activity is
                        // launched before this app's process ends.
                        m_mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getAppStoreLink())));
                        exitApp();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        exitApp();
                    }
                });

        // 3. Get the AlertDialog from create()
        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    /**
     * Finishes every activity in the task, then ends the process; nothing after this call runs.
     */
    void exitApp() {
        m_mainActivity.finishAffinity();
        System.exit(0);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //WEBVIEW
    ////////////////////////////////////////////////////////////////////////////////
    public void goBackWebView() {
        // Does nothing when no dialog is open.
        if (m_dialog != null) {
            m_mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    SeldaVioWebView wv = m_dialog.findViewById(R.id.seldavioWebView);
                    StringBuilder sb = new StringBuilder();
                    // Without history, a loading page is closed through the bridge message id 1; a
                    // loaded page's own close button is clicked if present, else the same message
                    // is sent. With history, the page's back button is clicked, or the browser
                    // history steps back.
                    if (!wv.canGoBack()) {
                        if (wv.isLoading()){
                            sb.append("SeldaVioWebView.sendMessage(JSON.stringify({ id: 1 }));");
                        } else {
                            sb.append("var e = document.getElementById('header_closebtn');")
                                    .append("if (e == null) SeldaVioWebView.sendMessage(JSON.stringify({ id: 1 }));")
                                    .append("else e.click();");
                        }
                    }
                    else {
                        sb.append("var e = document.getElementById('header_backbtn');")
                                .append("if (e == null) window.history.back();")
                                .append("else e.click();");
                    }
                    // The script runs in the current page through a javascript: URL, so the page's
                    // own handlers decide what happens.
                    wv.loadUrl("javascript:" + sb.toString());
                }
            });
        }
    }

    public void closeWebVeiw() {
        m_mainActivity.runOnUiThread(new Runnable() {
            public void run() {
               destroyWebView();
            }
        });
    }

    public void clearCookie() {
        // Before Lollipop the synchronous calls are used; from Lollipop on, removal is
        // asynchronous with no callback, so cookies may still exist when this returns.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.removeSessionCookies(null);
        }
    }

    public WebViewContentType getWebviewContentType() {
        return m_webViewContentType;
    }



    ////////////////////////////////////////////////////////////////////////////////
    //
    // HELPER METHODS
    //
    ////////////////////////////////////////////////////////////////////////////////
    public interface IntroHandler {
        void onStart();

        void OnFinish();
    }

    /**
     * Each call destroys any earlier dialog, then builds a new one and stores it in m_dialog. A
     * hidden load (isVisible false) never shows the dialog. It hides the web view and turns any
     * HTTP error into openLoginFailureWebView.
     */
    void loadUri(String uri, boolean isVisible) {
        // Tears down the previous dialog first, so at most one web view dialog exists at a time.
        destroyWebView();
        m_dialog = new Dialog(m_mainActivity, android.R.style.Theme_Black_NoTitleBar) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // BACK runs goBackWebView and returns false; every other key returns true, which
                // marks it handled by the dialog.
                boolean handled = true;

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    goBackWebView();
                    handled = false;
                } else {
                    handled = true;
                }
                return handled;
            }
        };
        m_dialog.setContentView(R.layout.webview_activity);

        SeldaVioWebView wv = m_dialog.findViewById(R.id.seldavioWebView);

        wv.init(m_webAppInterface);
        // WebView timers are global to the process, so this resumes JavaScript timers even if an
        // earlier web view paused them.
        wv.resumeTimers();
        wv.loadUrl(uri);
        if (isVisible) {
            Animation anim = AnimationUtils.loadAnimation(m_mainActivity, R.anim.anim_slide2left);
            wv.startAnimation(anim);
            m_dialog.show();
        } else {
            // A hidden load keeps the dialog unshown, so the page runs only for its scripts and
            // messages.
            wv.setVisibility(View.GONE);
            wv.setHttpErrorHandler(new SeldaVioWebView.HttpErrorHandler() {
                @Override
                public void onHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
                    openLoginFailureWebView();
                }
            });
        }
    }





    /**
     * Reads 10240-byte chunks until read returns 0 or -1. An empty stream gives an empty array;
     * the stream is not closed here, so the caller keeps ownership.
     */
    byte[] convertStreamToByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[10240];
        int len = 0;
        while ((len = inputStream.read(buffer, 0, buffer.length)) > 0)
            output.write(buffer, 0, len);
        return output.toByteArray();
    }


    /**
     * The layout is focusable in touch mode, so it can take focus while the intro overlay is on
     * screen.
     */
    LinearLayout addViewToLayout(View view) {
        LinearLayout layout = new LinearLayout(m_mainActivity);
        m_mainActivity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        layout.addView(view);
        return layout;
    }

    String getPortalSiteDomain() {
        // The sandbox flag from init picks the dev or live host for every portal URL built here.
        return m_isSandbox ? "dev.portal.example" : "www.portal.example";
    }

    /**
     * Dismisses the dialog first, then destroys its web view; with no dialog it only leaves
     * m_dialog null.
     */
    void destroyWebView() {
        if (m_dialog != null) {
            m_dialog.dismiss();
            SeldaVioWebView wv = m_dialog.findViewById(R.id.seldavioWebView);
            wv.destroy();
        }

        m_dialog = null;
    }
}
