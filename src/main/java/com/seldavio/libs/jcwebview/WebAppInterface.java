/*
 * Receives JSON messages from portal pages through the JavaScript bridge and turns them into SDK
 * calls. sendMessage acts on the message's "id" (logout, login, latest app version), then closes
 * the web view; saveData stores the raw JSON in shared preferences under its id for
 * SeldaVioWebView to read back on the login page.
 */
package com.seldavio.libs.jcwebview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.seldavio.jcplanetsdk.SeldaVioSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppInterface
{
    /**
     * Values compared with a message's "id"; only AuthSuccess, AuthFailure, Logout and
     * GetLatestAppVersion have their own branch.
     */
    public static final int CancelWebView             = 1;
    public static final int AuthSuccess               = 2;
    public static final int AuthFailure               = 3;
    public static final int Logout                    = 4;
    public static final int PurchaseProductBeginSuccess   = 5;
    public static final int PurchaseProductBeginFailure   = 6;
    public static final int GetProducts                   = 7;
    public static final int GetLatestAppVersion           = 8;
    Activity mContext;

    public WebAppInterface(Activity activity)
    {
        mContext = activity;
    }

    @JavascriptInterface
    public void sendMessage(String msg)
    {
        try {
            JSONObject json = new JSONObject(msg);
            // A missing or non-numeric id throws, and the web view then stays open.
            int id = json.getInt("id");

            if(id == Logout || id == AuthFailure) {
                SeldaVioSDK.getInstance().clearCookie();
                SeldaVioSDK.getInstance().onLogout();
            }
            else if(id == AuthSuccess) {
                SeldaVioSDK.getInstance().onLogin();
            }
            else if(id == GetLatestAppVersion) {
                // A missing appVersion also throws here, before the close below.
                int latestAppVersion = json.getInt("appVersion");
                SeldaVioSDK.getInstance().setLatestAppVersionFromPortal(latestAppVersion);
            }

            // Runs for every parsed id, including CancelWebView and ids without a branch.
            SeldaVioSDK.getInstance().closeWebVeiw();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void saveData(String msg)
    {
        try {
            JSONObject json = new JSONObject(msg);
            int id = json.getInt("id");
            SeldaVioSDK.getInstance().getSharedPreferencesEditor().putString(id + "", msg).commit();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public Activity getActivity() {return mContext; }
}
