/*
 * Holds the message type tags and the Unity receiver object and method names that CommonUtil uses
 * to send native events to the game.
 */
package com.lansaren.eyu_library.model;

public class GameConstant {
    public static final String AdMsgTypeConstant = "EyuAdMsg";
    public static final String AntiMsgTypeConstant = "EyuAntiMsg";
    public static final String UnityReceiverObjName = "NativeReceiver";
    public static final String UnityReceiverFunName = "OnNativeCallBack";
}
