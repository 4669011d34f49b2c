/*
 * Holds the native SDK setup values and answers which ad and tracking SDKs are turned on. Each
 * Is...Enable check combines up to three things: the chosen ad integration from adEnum, the
 * presence of the needed ids and keys, and, for the optional SDKs, a bit in OTHER_ENABLE_FLAG
 * whose position comes from SDKNameConstant.
 */
package com.lansaren.eyu_library.model;

import android.text.TextUtils;

public class NativeInitConfig {
    public String APP_NAME = "";
    public String APP_CHANNEL = "";//渠道

    public int platformEnum;
    public boolean isDebugVersion;
    public boolean logAdEventAuto;

    /**
     * Raw number that EyuModelHelper.GetAdEnum turns into an IntegrationAdEnum in the checks
     * below.
     */
    public int adEnum = 0;// IntegrationAdEnum
    public String TOPON_APP_ID = "";
    public String TOPON_APP_KEY = "";

    public String TT_AD_APP_ID = "";

    public String ABU_AD_APP_ID = "";

    public String MTG_APP_ID = "";
    public String MTG_APP_KEY = "";

    public String GDT_APP_ID = "";

    //AntiAddiction
    public String ANTI_ADDICTION_APP_ID = "";
    public String ANTI_ADDICTION_APP_SECRET = "";
    public int ANTI_TYPE = 3;

    public String TA_EVENT_APP_ID = "";
    public String TA_EVENT_URL = "";
    public boolean TA_ENABLE;

    public String RY_TRACKING_APP_ID = "";

    public boolean FIREBASE_ENABLE;

    public String DEEP_CONVERSION_APP_ID = "";

    public String AF_APP_ID = "";

    /**
     * Bit mask where an SDK with layer n in SDKNameConstant is on when bit 2^(n-1) is set; for
     * example, 5 turns on RE_YUN (1) and APP_FLYER (4) only.
     */
    public int OTHER_ENABLE_FLAG;//定义在 SDKNameConstant ，eg:RE_YUN、DEEP_CONVERSION、AppFlyer......
    public boolean IsReYunEnable() {
        // Math.pow returns a double that is cast back to int, so layer 1 gives 1. An unknown name
        // (layer 0) gives 0.5, which casts to 0, so the check is false.
        int value = (int) Math.pow(2, SDKNameConstant.GetSDKNameLayer(SDKNameConstant.RE_YUN) - 1);
        return (value & OTHER_ENABLE_FLAG) > 0 ? true :false;
    }

    public boolean IsDeepConversionEnable() {
        int value = (int) Math.pow(2, SDKNameConstant.GetSDKNameLayer(SDKNameConstant.DEEP_CONVERSION) - 1);
        return (value & OTHER_ENABLE_FLAG) > 0 ? true :false;
    }

    public boolean IsAppFlyerEnable() {
        int value = (int) Math.pow(2, SDKNameConstant.GetSDKNameLayer(SDKNameConstant.APP_FLYER) - 1);
        return (value & OTHER_ENABLE_FLAG) > 0 ? true :false;
    }

    public boolean IsABUEnable() {
        if(EyuModelHelper.GetAdEnum(adEnum) != IntegrationAdEnum.ABU) return false;
        return !TextUtils.isEmpty(ABU_AD_APP_ID);
    }

    public boolean IsPangleEnable() {
        // Pangle also counts as on under the MIXTURE integration, not only under TT_AD.
        if(EyuModelHelper.GetAdEnum(adEnum) != IntegrationAdEnum.TT_AD && EyuModelHelper.GetAdEnum(adEnum) != IntegrationAdEnum.MIXTURE) return false;
        return !TextUtils.isEmpty(TT_AD_APP_ID);
    }

    public boolean IsToponEnable() {
        if(EyuModelHelper.GetAdEnum(adEnum) != IntegrationAdEnum.TOPON) return false;
        if(TextUtils.isEmpty(TOPON_APP_ID)){ return false; }
        if(TextUtils.isEmpty(TOPON_APP_KEY)) { return false; }
        return true;
    }

    /**
     * Depends only on the id and key, not on adEnum.
     */
    public boolean IsMTGEnable() {
        if(TextUtils.isEmpty(MTG_APP_ID)){ return false; }
        if(TextUtils.isEmpty(MTG_APP_KEY)) { return false; }
        return true;
    }

    public boolean IsGDTEnable() {
        return !TextUtils.isEmpty(GDT_APP_ID);
    }

    public boolean IsMaxEnable() {
        // Needs no app id; only the integration choice counts.
        return EyuModelHelper.GetAdEnum(adEnum) == IntegrationAdEnum.MAX;
    }

    public boolean IsAntiAddictionEnable(){
        if(TextUtils.isEmpty(ANTI_ADDICTION_APP_ID)){ return false; }
        if(TextUtils.isEmpty(ANTI_ADDICTION_APP_SECRET)) { return false; }
        // Needs both credentials and bit 8, which comes from layer 4.
        int value = (int) Math.pow(2, SDKNameConstant.GetSDKNameLayer(SDKNameConstant.ANTI_ADDICTION) - 1);
        return (value & OTHER_ENABLE_FLAG) > 0 ? true :false;
    }
}
