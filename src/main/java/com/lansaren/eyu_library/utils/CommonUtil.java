/*
 * Builds text messages for ad and anti-addiction events and delivers them to the Unity object's
 * callback method on the main thread. The fire methods choose the fields, GetNativeMsg joins them,
 * and SendMessage posts the Unity call.
 */
package com.lansaren.eyu_library.utils;

import android.os.Handler;
import android.os.Looper;

import com.lansaren.eyu_library.model.GameConstant;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.unity3d.player.UnityPlayer;

public class CommonUtil {

    public static void fireAdEvent(String eventName, String param, AdFormat adFormat) {
        fireAdEvent(eventName, param, adFormat, "");
    }

    public static void fireAdEvent(String eventName, String param, AdFormat adFormat, String adKey) {
        StringBuffer stringBuffer;
        // adKey must not be null. An empty key drops the last field, giving four fields instead of
        // five.
        if(adKey.length() > 0) {
            stringBuffer= GetNativeMsg(new String[] { GameConstant.AdMsgTypeConstant, adFormat.getLabel(), eventName, param, adKey});
        } else {
            stringBuffer= GetNativeMsg(new String[] { GameConstant.AdMsgTypeConstant, adFormat.getLabel(), eventName, param});
        }
        SendMessage(stringBuffer.toString());
    }

    public static void fireAntiEvent(String eventName) {
        fireAntiEvent(eventName, "");
    }

    public static void fireAntiEvent(String eventName, String param) {
        StringBuffer stringBuffer;
        // An empty param likewise sends only the type tag and the event name.
        if(param.length() > 0) {
            stringBuffer= GetNativeMsg(new String[] { GameConstant.AntiMsgTypeConstant, eventName, param});
        } else {
            stringBuffer= GetNativeMsg(new String[] { GameConstant.AntiMsgTypeConstant, eventName});
        }
        SendMessage(stringBuffer.toString());
    }

    private static void SendMessage(final String nativeMsg) {
        DoInMainThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage(GameConstant.UnityReceiverObjName, GameConstant.UnityReceiverFunName, nativeMsg);
            }
        });

    }

    /**
     * Appends a % after every field, including the last, so {"EyuAntiMsg","x"} becomes
     * "EyuAntiMsg%x%".
     */
    private static StringBuffer GetNativeMsg(String[] args) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : args) {
            stringBuffer.append(s);
            stringBuffer.append("%");
        }
        return stringBuffer;
    }

    public static void DoInMainThread(Runnable runnable) {
        if(runnable == null) return;
        // Always posts, even when already on the main thread, so the task runs later rather than
        // inline. A null task is ignored.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
