/*
 * Maps each optional SDK name constant to a bit layer from 1 to 4, which NativeInitConfig turns
 * into a flag bit. Names not listed map to 0.
 */
package com.lansaren.eyu_library.model;

public class SDKNameConstant {
    public static final String RE_YUN = "热云";
    public static final String DEEP_CONVERSION = "深度转化";
    public static final String APP_FLYER = "AppFlyer";
    public static final String ANTI_ADDICTION = "防沉迷";

    /**
     * A switch on a String throws NullPointerException when the name is null.
     */
    public static  int GetSDKNameLayer(String name) {
        int ret = 0;
        switch (name) {
            case RE_YUN://热云
                ret = 1;
                break;
            case DEEP_CONVERSION://深度转化
                ret = 2;
                break;
            case APP_FLYER:
                ret = 3;
                break;
            case ANTI_ADDICTION:
                ret = 4;
                break;
            default:
                break;
        }
        return ret;
    }
}
