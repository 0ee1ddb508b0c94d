/*
 * Runs the plug-in's whole flow once, in order: intro with version check, login, products,
 * purchase, support and logout. It prints each loaded URL before Portal answers it, then prints
 * the login state and token and tears down. It asserts nothing; the result is what System.out
 * shows, including the UnitySendMessage lines.
 */
package com.seldavio.jcplanetsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.seldavio.unityplugin.SeldaVioUnityPlugIn;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the Unity host's part under Robolectric: sets the activity, then calls the plug-in as a
 * game's script would. Portal plays each page's answer. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        SeldaVioUnityPlugIn plugIn = new SeldaVioUnityPlugIn();
        // The version check is on, so openIntroLogo loads the version page that the first answer
        // replies to.
        plugIn.init(1001, true, true, "SeldaVioObject");

        plugIn.openIntroLogo();
        // Version 1 is not newer, so once the looper runs the intro finishes with no update alert.
        answer("{\"id\":8,\"appVersion\":1}");
        shadowOf(Looper.getMainLooper()).idle();

        plugIn.openLoginWebView();
        answer("{\"id\":2}");

        plugIn.getProducts();
        answer("{\"id\":7,\"products\":[{\"productCode\":\"coin100\",\"price\":1000}]}");

        plugIn.openPurchaseProductBeginWebView("coin100");
        answer("{\"id\":6,\"message\":\"cancelled\"}");

        plugIn.openSupportWebView();
        answer("{\"id\":1}");

        plugIn.logout();
        answer("{\"id\":4}");

        System.out.println("isLogin " + plugIn.isLogin() + ", token " + plugIn.getToken());
        plugIn.destory();
    }

    private static void answer(String json) {
        // The URL is printed before answering, since loading the page's callbacks and message may
        // lead the SDK to load further URLs.
        System.out.println("loaded " + Portal.url(Portal.webView()));
        Portal.answer(json);
    }
}
