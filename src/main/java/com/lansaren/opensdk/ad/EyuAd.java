/*
 * Carries one ad's data to EyuAdListener callbacks. The cache id and format are fixed at
 * construction. Place id, revenue, network, mediator, unit id, unit name and adapter place key can
 * be set later. Only some fields have getters: mediator, unit name and adapter place key can be
 * written here but not read.
 */
package com.lansaren.opensdk.ad;

import com.lansaren.opensdk.ad.base.model.AdFormat;

/**
 * One ad as the EyuAdListener sees it.
 */
public class EyuAd {
    /**
     * The only identifier that can change after construction; the cache id and format cannot.
     */
    private String mPlaceId;
    private final String mAdCacheId;
    private final AdFormat mAdFormat;
    private double mAdRevenue;
    private String mNetworkName;
    private String mMediator;
    private String mUnitId;
    private String mUnitName;
    private String mAdapterPlaceKey;

    public EyuAd(String placeId, String adCacheId, AdFormat adFormat, double adRevenue, String networkName) {
        mPlaceId = placeId;
        mAdCacheId = adCacheId;
        mAdFormat = adFormat;
        mAdRevenue = adRevenue;
        mNetworkName = networkName;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public void setPlaceId(String placeId) {
        mPlaceId = placeId;
    }

    public AdFormat getAdFormat() {
        return mAdFormat;
    }

    public double getAdRevenue() {
        return mAdRevenue;
    }

    public void setAdRevenue(double adRevenue) {
        mAdRevenue = adRevenue;
    }

    public String getNetworkName() {
        return mNetworkName;
    }

    public void setNetworkName(String networkName) {
        mNetworkName = networkName;
    }

    public void setMediator(String mediator) {
        mMediator = mediator;
    }

    public String getUnitId() {
        return mUnitId;
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setUnitName(String unitName) {
        mUnitName = unitName;
    }

    public void setAdapterPlaceKey(String adapterPlaceKey) {
        mAdapterPlaceKey = adapterPlaceKey;
    }
}
