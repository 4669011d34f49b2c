/*
 * Turns one cache's entry in the static ad setting into adapters sorted by tier. setAdSetting
 * stores the setting once for every instance. Each instance holds the enabled platforms and the
 * listener that all of its adapters report to. initAdapterList reads the cache's high, low and
 * guaranteed arrays in that order. A key becomes an adapter only when its network equals an
 * enabled platform's enum name and that platform's adapter class can be loaded and built with a
 * no-argument constructor.
 */
package com.lansaren.opensdk.ad.core;

import android.content.Context;

import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;
import com.lansaren.opensdk.ad.base.listener.BaseAdListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.common.utils.LogUtil;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Creates a cache's adapters from the ad setting.
 */
public class AdapterCreateManager<T extends BaseAdAdapter> {
    private static final String TAG = "AdapterCreateManager";
    /**
     * Starts empty, so before setAdSetting every cache gets an empty holder.
     */
    private static JSONObject sAdSetting = new JSONObject();

    private final Set<AdPlatform> mPlatforms;
    private final BaseAdListener<T> mListener;

    /**
     * The start hands the ad setting over once: cache id -> {"format": label, "high": [keys],
     * "low": [keys], "guaranteed": [keys]}, a key being {"id", "network", "key"}.
     */
    public static void setAdSetting(JSONObject adSetting) {
        sAdSetting = adSetting;
    }

    /**
     * The context is not kept.
     */
    public AdapterCreateManager(Context context, Set<AdPlatform> platforms, BaseAdListener<T> listener) {
        mPlatforms = platforms;
        mListener = listener;
    }

    GroupHolder<T> initAdapterList(String adCacheId, AdFormat adFormat) {
        GroupHolder<T> holder = new GroupHolder<>();
        // An unknown cache id, or a missing tier array, gives empty lists rather than an error.
        JSONObject cache = sAdSetting.optJSONObject(adCacheId);
        if (cache != null) {
            addAdapters(cache.optJSONArray("high"), adFormat, holder.highValueGroups);
            addAdapters(cache.optJSONArray("low"), adFormat, holder.lowValueGroups);
            addAdapters(cache.optJSONArray("guaranteed"), adFormat, holder.guaranteedValueGroups);
        }
        return holder;
    }

    private void addAdapters(JSONArray keys, AdFormat adFormat, List<T> adapters) {
        // The null check in the loop condition lets a missing tier skip the loop.
        for (int i = 0; keys != null && i < keys.length(); i++) {
            JSONObject key = keys.optJSONObject(i);
            // optString gives an empty string for a missing field, so a key without "network"
            // matches no platform and is skipped.
            AdKey adKey = new AdKey(key.optString("id"), key.optString("network"), key.optString("key"));
            T adapter = createAdapter(adKey, adFormat);
            if (adapter != null) {
                adapters.add(adapter);
            }
        }
    }

    // Null, with a log line, when the key's platform is off or its adapter class is absent.
    @SuppressWarnings("unchecked")
    private T createAdapter(AdKey adKey, AdFormat adFormat) {
        for (AdPlatform platform : mPlatforms) {
            if (!platform.name().equals(adKey.getNetwork())) {
                continue;
            }
            try {
                // The class name comes from the platform's description; for example, MAX gives
                // com.lansaren.opensdk.ad.network.MaxAdapter.
                T adapter = (T) Class.forName(platform.adapterClassName()).getDeclaredConstructor().newInstance();
                adapter.init(adKey, adFormat, platform, (BaseAdListener<BaseAdAdapter>) mListener);
                return adapter;
            } catch (ReflectiveOperationException e) {
                LogUtil.d(TAG, "no adapter for " + adKey + ": " + e);
                return null;
            }
        }
        LogUtil.d(TAG, "platform off, skipped " + adKey);
        return null;
    }
}
