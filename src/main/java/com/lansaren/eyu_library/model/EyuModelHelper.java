/*
 * Turns the integer integration code from the init config into an IntegrationAdEnum, 0 to 4 in
 * declaration order. The codes are fixed in the switch and not taken from ordinal(), so reordering
 * the enum does not change them.
 */
package com.lansaren.eyu_library.model;

public class EyuModelHelper {

    /**
     * Maps NativeInitConfig.adEnum to its integration. An unknown value gives null, which no
     * adEnum check matches.
     */
    public static IntegrationAdEnum GetAdEnum(int adEnum) {
        IntegrationAdEnum ret = null;
        // For example, 3 gives MIXTURE, while 7 falls to default and the result stays null.
        switch (adEnum) {
            case 0:
                ret = IntegrationAdEnum.TOPON;
                break;
            case 1:
                ret = IntegrationAdEnum.TT_AD;
                break;
            case 2:
                ret = IntegrationAdEnum.ABU;
                break;
            case 3:
                ret = IntegrationAdEnum.MIXTURE;
                break;
            case 4:
                ret = IntegrationAdEnum.MAX;
                break;
            default:
                break;
        }
        return ret;
    }
}
