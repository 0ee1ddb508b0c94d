/*
 * Hosts a login and purchase web portal in a WebView that shows a modal spinner while pages load,
 * keeps cookies persisted and disables caching. init must run once before use: it builds the
 * spinner and installs a WebViewClient whose callbacks drive that spinner, forward HTTP errors to
 * an optional handler and inject JavaScript into loaded pages. The injected login script calls
 * back into the WebAppInterface registered under this class's simple name, which stores the e-mail
 * in the SDK's shared preferences; the next login page load reads it back to prefill the field.
 */
package com.seldavio.libs.jcwebview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldavio.jcplanetsdk.SeldaVioSDK;
import com.seldavio.jcplanetsdk.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SeldaVioWebView extends WebView
{
    /**
     * Created only in init; isLoading and destroy dereference it, so init must run before either.
     */
    ProgressDialog m_loadingProgress;
    Animation      m_animLoading;


    public SeldaVioWebView(Context context)
    {
        super(context);
    }

    public SeldaVioWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public interface HttpErrorHandler {
        public void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);
    }
    /**
     * Optional; while null, an HTTP error only dismisses the spinner.
     */
    HttpErrorHandler m_httpErrorHandler;

    public void init(WebAppInterface webAppInterface)
    {
        m_animLoading   = AnimationUtils.loadAnimation(getContext(), R.anim.anim_loading);
        m_loadingProgress = new ProgressDialog(getContext());
        m_loadingProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // A transparent window background, so only the loading_progress layout set in
        // onPageStarted is visible.
        m_loadingProgress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        m_loadingProgress.setIndeterminate(true);
        // Not cancelable, so the user cannot dismiss it; only page finish, an HTTP error or
        // destroy close it.
        m_loadingProgress.setCancelable(false);


        // Replaces the whole default user agent, for example with "SeldaVioWebView/1.0".
        String seldavioUserAgent = this.getClass().getSimpleName() + "/1.0";
        // Before Lollipop, cookies are persisted through CookieSyncManager, which has to be
        // created before syncing; from Lollipop on, flush writes them to storage.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this.getContext());
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieSyncMngr.sync();
        }
        else {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            CookieManager.getInstance().flush();
        }


        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // Together with LOAD_NO_CACHE below, every page is fetched from the network.
        this.clearCache(true);

        WebChromeClient webChromeClient = new WebChromeClient();
        this.setWebChromeClient(webChromeClient);

        WebViewClient webViewClient = new WebViewClient() {
          @Override
          public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
              m_loadingProgress.dismiss();
              if(m_httpErrorHandler != null)
                m_httpErrorHandler.onHttpError(view, request, errorResponse);
          }

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The modal spinner appears only for a visible view, so loads in a hidden view do not
            // block the screen.
            if(view.getVisibility() == View.VISIBLE) {
                m_loadingProgress.show();
                // Called after show, so the dialog's default content is replaced by the custom
                // layout.
                m_loadingProgress.setContentView(R.layout.loading_progress);
            }
          }

          @Override
          public void onPageFinished(WebView view, String url)
          {
              m_loadingProgress.dismiss();
              if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                  CookieSyncManager.getInstance().sync();
              }
              else {
                  CookieManager.getInstance().flush();
              }

              // Matches the path anywhere in the URL, query string included.
              boolean isLoginRequest = url.contains("/Account/Login");
              if(isLoginRequest == true) {
                  // Remember the entered e-mail on submit and prefill it next time
                  StringBuilder sb = new StringBuilder();
                  // The handler returns true, so the form still submits after the e-mail is handed
                  // to the bridge.
                  sb.append("document.getElementsByTagName('form')[0].onsubmit = function () {");
                  sb.append(" obj = { id:1, email: document.getElementsByName('Email')[0].value};");
                  // This name must equal the one passed to addJavascriptInterface; both come from
                  // getSimpleName, so a subclass keeps them matching.
                  sb.append(SeldaVioWebView.this.getClass().getSimpleName() + ".saveData(JSON.stringify(obj));");
                  sb.append("return true;");
                  sb.append("};");

                  SharedPreferences sp =  SeldaVioSDK.getInstance().getSharedPreferences();
                  // Key "1" matches id:1 in the script above, because saveData stores each message
                  // under its id as a string.
                  if(sp.contains("1") == true) {
                      try {
                          JSONObject information = new JSONObject(SeldaVioSDK.getInstance().getSharedPreferences().getString("1",""));
                          String email = information.getString("email");
                          // quote turns the e-mail into an escaped JSON string literal, so quotes
                          // or backslashes in it cannot break the script.
                          sb.append("document.getElementsByName('Email')[0].setAttribute('value'," + JSONObject.quote(email) + ");");
                      }
                      catch(JSONException e)
                      {
                          // With unreadable stored JSON the prefill is skipped, but the submit
                          // hook is still injected.
                          e.printStackTrace();
                      }
                  }

                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                      view.loadUrl("javascript:" + sb.toString());
                  }
                  else {
                      view.loadUrl("javascript:" + sb.toString());
                  }
              }


              // With no back history this is the first page, so the page's header back button is
              // wired to its closeWebView function.
              if(view.canGoBack() == false) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("document.getElementById('header_backbtn').onclick = closeWebView;");

                  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                      view.loadUrl("javascript:" + sb.toString());
                  else
                      view.loadUrl("javascript:" + sb.toString());
              }

          }
        };

        this.setWebViewClient(webViewClient);



        WebSettings webSettings = this.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setUserAgentString(seldavioUserAgent);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Exposes the interface's @JavascriptInterface methods to page scripts under this class's
        // simple name.
        this.addJavascriptInterface(webAppInterface, this.getClass().getSimpleName());
    }

    /**
     * True from a page start on a visible view until that page finishes, errors or the view is
     * destroyed.
     */
    public boolean isLoading() { return m_loadingProgress.isShowing(); }

    @Override
    public void destroy()
    {
        this.clearHistory();
        this.onPause();
        this.removeAllViews();
        this.destroyDrawingCache();
        // Dismissed before super.destroy so the modal dialog does not outlive the view.
        m_loadingProgress.dismiss();
        super.destroy();
    }


    public void setHttpErrorHandler(HttpErrorHandler httpErrorHandler)
    {
        m_httpErrorHandler = httpErrorHandler;
    }
}
