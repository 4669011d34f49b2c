// Stand-in for the anti-addiction (real-name login) service: login plays the player passing its
// screens.
package com.lansaren.opensdk.anti_addiction;

import android.app.Activity;

public class AntiAddiction {
    private static OnProcessListener sListener;

    public static void init(Activity activity, String appId, String appSecret, int type, OnProcessListener listener) {
        sListener = listener;
    }

    // Does nothing before init.
    public static void login(String uid, boolean isAdult) {
        if (sListener == null) {
            return;
        }
        sListener.onUserLogin();
        sListener.onUserVerified();
        sListener.onProcessComplete(uid, isAdult);
    }
}
