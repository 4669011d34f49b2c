package com.lansaren.opensdk.ad.base.model;

public enum AdFormat {
    REWARDED("reward"), INTERSTITIAL("inter"), BANNER("banner"), NATIVE("native");

    private final String mLabel;

    AdFormat(String label) {
        mLabel = label;
    }

    /**
     * The format's name in analytics events and Unity messages.
     */
    public String getLabel() {
        return mLabel;
    }
}
