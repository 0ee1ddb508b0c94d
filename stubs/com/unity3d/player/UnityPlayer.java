// Stand-in for Unity's UnityPlayer, which a Unity build brings: only the two members this
// plug-in uses. It is compiled with the main code but left out of the library jar.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + methodName + " " + message);
    }
}
