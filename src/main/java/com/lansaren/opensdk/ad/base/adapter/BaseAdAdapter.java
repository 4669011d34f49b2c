/*
 * Base for one network ad unit. AdapterCreateManager creates a subclass by reflection and calls
 * init once, which stores the key, format, mediator platform and the listener the subclass reports
 * to. Network name and place key are read from the stored AdKey, so they need init first.
 * Subclasses supply load, show and loaded state, and destroy does nothing unless overridden.
 */
package com.lansaren.opensdk.ad.base.adapter;

import android.app.Activity;

import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.base.listener.BaseAdListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.AdKey;

/**
 * One ad unit of one network; it reports to its listener.
 */
public abstract class BaseAdAdapter {
    protected AdKey mAdKey;
    protected AdFormat mAdFormat;
    protected AdPlatform mMediator;
    protected BaseAdListener<BaseAdAdapter> mAdListener;

    /**
     * Called by AdapterCreateManager right after it creates the adapter.
     */
    public void init(AdKey adKey, AdFormat adFormat, AdPlatform mediator, BaseAdListener<BaseAdAdapter> listener) {
        mAdKey = adKey;
        mAdFormat = adFormat;
        mMediator = mediator;
        mAdListener = listener;
    }

    public AdKey getAdKey() {
        return mAdKey;
    }

    public String getNetworkName() {
        return mAdKey.getNetwork();
    }

    public AdPlatform getMediator() {
        return mMediator;
    }

    public String getPlaceKey() {
        return mAdKey.getKey();
    }

    public abstract void loadAd();

    public abstract void showAd(Activity activity);

    public abstract boolean isAdLoaded();

    public void destroy() {
    }
}
