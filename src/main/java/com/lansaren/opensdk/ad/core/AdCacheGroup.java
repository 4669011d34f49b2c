/*
 * Supplies the format and platform set given at construction to BaseAdCacheGroup's hooks, so one
 * class serves every format.
 */
package com.lansaren.opensdk.ad.core;

import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;
import com.lansaren.opensdk.ad.base.model.AdFormat;

import java.util.Set;

/**
 * A cache group of the format and platforms that its creator gives.
 */
public class AdCacheGroup extends BaseAdCacheGroup<BaseAdAdapter> {
    private final AdFormat mFormat;
    private final Set<AdPlatform> mPlatforms;

    public AdCacheGroup(AdFormat adFormat, Set<AdPlatform> platforms) {
        mFormat = adFormat;
        mPlatforms = platforms;
    }

    @Override
    public AdFormat initAdFormat() {
        return mFormat;
    }

    @Override
    protected Set<AdPlatform> onInitPlatform() {
        // Returns the caller's set as it is; NativeManager passes the same set to every group it
        // creates in one init.
        return mPlatforms;
    }
}
