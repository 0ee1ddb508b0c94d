/*
 * Relays messages from web view JavaScript to a Unity game object. Each message first goes through
 * the base interface's handling, then goes to one Unity method, chosen by the SDK's current web
 * view content type.
 */
package com.seldavio.unityplugin;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.seldavio.jcplanetsdk.SeldaVioSDK;
import com.seldavio.libs.jcwebview.WebAppInterface;
import com.unity3d.player.UnityPlayer;

public class UnityWebAppInterface extends WebAppInterface {
	final static String AUTH_FUNC_NAME = "AuthMessage";
	final static String SUPPORT_FUNC_NAME = "SupportMessage";
	final static String PURCHASE_FUNC_NAME = "PurchaseMessage";
	final static String INTRO_FUNC_NAME = "IntroLogoMessage";
	/**
	 * Name of the Unity GameObject whose methods receive each forwarded message.
	 */
	String m_unityGameObjectName;
	
	UnityWebAppInterface(Activity a, String unityGameObjectName) {
		super(a);
		m_unityGameObjectName = unityGameObjectName;
	}

	@JavascriptInterface
	@Override
	public void sendMessage(final String msg) {
		// JavaScript interface calls arrive off the UI thread, so both handling steps are posted
		// to the activity's UI thread.
		super.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UnityWebAppInterface.super.sendMessage(msg);
				
				// The content type is read when the runnable runs, not when the message arrived;
				// types other than AUTH, PURCHASE and SUPPORT reach no Unity method.
				switch(SeldaVioSDK.getInstance().getWebviewContentType()) {
				case AUTH:
					UnityPlayer.UnitySendMessage(m_unityGameObjectName, AUTH_FUNC_NAME, msg);
					break;
				case PURCHASE:
					UnityPlayer.UnitySendMessage(m_unityGameObjectName, PURCHASE_FUNC_NAME, msg);
					break;
				case SUPPORT:
					UnityPlayer.UnitySendMessage(m_unityGameObjectName, SUPPORT_FUNC_NAME, msg);
					break;
				}
			}
		});
	}
}
