/*
 * Drives the web view in the SDK's current dialog under Robolectric. answer finds that view,
 * replays its client's start and finish callbacks for the last loaded URL, then passes JSON to the
 * object registered as the "SeldaVioWebView" JavaScript interface, as the page would.
 */
package com.seldavio.jcplanetsdk;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebViewClient;

import com.seldavio.libs.jcwebview.SeldaVioWebView;
import com.seldavio.libs.jcwebview.WebAppInterface;

/** Plays the portal page's part in the SDK's current web view: its load callbacks and its bridge. */
class Portal {
    static SeldaVioWebView webView() {
        return SeldaVioSDK.getInstance().m_dialog.findViewById(R.id.seldavioWebView);
    }

    static String url(SeldaVioWebView wv) {
        return shadowOf(wv).getLastLoadedUrl();
    }

    static void load(SeldaVioWebView wv) {
        String url = url(wv);
        WebViewClient client = wv.getWebViewClient();
        // Start comes before finish, which is the order of a real page load.
        client.onPageStarted(wv, url, null);
        client.onPageFinished(wv, url);
    }

    static WebAppInterface bridge(SeldaVioWebView wv) {
        return (WebAppInterface) shadowOf(wv).getJavascriptInterface("SeldaVioWebView");
    }

    static void answer(String json) {
        SeldaVioWebView wv = webView();
        load(wv);
        bridge(wv).sendMessage(json);
    }
}
