package com.lansaren.opensdk.ad;

/**
 * The ad SDKs that NativeInitConfig can turn on. An ad key names its platform by name().
 */
public enum AdPlatform {
    TOPON("TopOn"), PANGLE("Pangle"), ABU("ABU"), MTG("MTG"), GDT("GDT"), MAX("Max");

    private final String mDescription;

    AdPlatform(String description) {
        mDescription = description;
    }

    public String description() {
        return mDescription;
    }

    /**
     * The adapter class of this platform's network module.
     */
    public String adapterClassName() {
        return "com.lansaren.opensdk.ad.network." + mDescription + "Adapter";
    }
}
