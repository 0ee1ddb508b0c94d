/*
 * Gives a Unity game a single object to call into the SeldaVio SDK. init must come first: it takes
 * Unity's current activity, creates a UnityWebAppInterface bound to the named game object and
 * initialises the SDK singleton with it. The remaining methods forward to that singleton, and
 * openIntroLogo reports the end of the intro back to Unity through UnitySendMessage.
 */
package com.seldavio.unityplugin;

import android.app.Activity;

import com.seldavio.jcplanetsdk.SeldaVioSDK;
import com.unity3d.player.UnityPlayer;

public class SeldaVioUnityPlugIn
{
    /**
     * Target game object for UnitySendMessage; null until init runs.
     */
    String m_unityGameObjectName;
    UnityWebAppInterface m_unityWebAppInterface;

    public void init(int serviceCode, boolean isSandBox, boolean autoCheckLatestAppVersion, String unityGameObjectName)
    {
        m_unityGameObjectName = unityGameObjectName;

        Activity activity = UnityPlayer.currentActivity;
        m_unityWebAppInterface = new UnityWebAppInterface(activity, unityGameObjectName);
        SeldaVioSDK.getInstance().init(serviceCode, activity, m_unityWebAppInterface, isSandBox, autoCheckLatestAppVersion);
    }

    public void destory() { SeldaVioSDK.getInstance().destory(); }

    public void openIntroLogo() {
        SeldaVioSDK.getInstance().openIntroLogo(new SeldaVioSDK.IntroHandler() {
            @Override
            public void onStart() {}

            @Override
            public void OnFinish() {
                // Calls the game object's IntroLogoMessage method with the argument "FINISH";
                // onStart sends nothing.
                UnityPlayer.UnitySendMessage(m_unityGameObjectName, "IntroLogoMessage", "FINISH");
            }
        });
    }

    public void openLoginWebView()
    {
        SeldaVioSDK.getInstance().openLoginWebView();
    }

    public void logout()
    {
        SeldaVioSDK.getInstance().logout();
    }

    public boolean isLogin()
    {
        return SeldaVioSDK.getInstance().isLogin();
    }

    public String getToken() { return SeldaVioSDK.getInstance().getToken(); }

    public void getProducts()
    {
        SeldaVioSDK.getInstance().getProducts();
    }

    public void openPurchaseProductBeginWebView(String productCode)
    {
        SeldaVioSDK.getInstance().openPurchaseProductBeginWebView(productCode);
    }

    public void openSupportWebView()
    {
        SeldaVioSDK.getInstance().openSupportWebView();
    }
}
