/*
 * Bridges Unity calls to ad cache groups. init turns the config's enabled flags into a platform
 * set, hands the whole ad setting to AdapterCreateManager, and builds one AdCacheGroup for each
 * cache id whose format label matches an AdFormat, all sharing one AdListener. Later calls find a
 * group by cache id in a static map, and pause, resume, visibility and destroy go to every group.
 * init must run first: showAd and destroy use the activity it stores, and before it every cache
 * call finds no group and only logs a warning. Anti-addiction starts only when its flag is on.
 */
package com.lansaren.eyu_library;

import android.app.Activity;
import android.util.Log;

import com.lansaren.eyu_library.ad.AdListener;
import com.lansaren.eyu_library.anti_addiction.AntiAddictionListener;
import com.lansaren.eyu_library.model.NativeInitConfig;
import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.core.AdCacheGroup;
import com.lansaren.opensdk.ad.core.AdapterCreateManager;
import com.lansaren.opensdk.anti_addiction.AntiAddiction;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class that Unity calls: it creates the ad cache groups and the listeners, and joins them.
 */
public class NativeManager {
    private static final String TAG = "NativeManager";
    /**
     * Keyed by cache id and filled only by init; destroy empties it. A later init replaces groups
     * of the same id, while groups with other ids stay.
     */
    private static final HashMap<String, AdCacheGroup> AdCacheGroups = new HashMap<>();
    /**
     * Set by init; showAd and destroy pass it on, so they need init to have run.
     */
    private static Activity MainActivity;
    /**
     * Shared by every group, and also used directly by showAd to report a show attempt on a cache
     * with nothing loaded.
     */
    private static AdListener UnityAdListener;

    /**
     * adSetting: cache id -> {"format": label, "high"/"low"/"guaranteed": [{"id", "network", "key"}]}.
     */
    public static void init(Activity activity, NativeInitConfig config, String adSetting) {
        MainActivity = activity;
        // Starts empty and each enabled SDK adds its platform. Adapters are made only for keys
        // whose network names a platform in this set, so with only MAX on a GDT key is skipped.
        Set<AdPlatform> platforms = EnumSet.noneOf(AdPlatform.class);
        if (config.IsToponEnable()) platforms.add(AdPlatform.TOPON);
        if (config.IsPangleEnable()) platforms.add(AdPlatform.PANGLE);
        if (config.IsABUEnable()) platforms.add(AdPlatform.ABU);
        if (config.IsMTGEnable()) platforms.add(AdPlatform.MTG);
        if (config.IsGDTEnable()) platforms.add(AdPlatform.GDT);
        if (config.IsMaxEnable()) platforms.add(AdPlatform.MAX);
        UnityAdListener = new AdListener();
        try {
            // Invalid JSON throws here, before setAdSetting, so no groups are made and the stored
            // setting is unchanged. An entry without "format" throws mid-loop, and the groups made
            // before it stay.
            JSONObject setting = new JSONObject(adSetting);
            AdapterCreateManager.setAdSetting(setting);
            for (Iterator<String> it = setting.keys(); it.hasNext(); ) {
                String adCacheId = it.next();
                String label = setting.getJSONObject(adCacheId).getString("format");
                // Every format is checked. A label that matches none makes no group, so that cache
                // id stays unknown; for example, "reward" matches REWARDED.
                for (AdFormat format : AdFormat.values()) {
                    if (format.getLabel().equals(label)) {
                        AdCacheGroup group = new AdCacheGroup(format, platforms);
                        group.init(activity, adCacheId, UnityAdListener);
                        AdCacheGroups.put(adCacheId, group);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad ad setting", e);
        }
        // Runs even when the ad setting failed to parse, because the JSON error is caught above.
        if (config.IsAntiAddictionEnable()) {
            AntiAddiction.init(activity, config.ANTI_ADDICTION_APP_ID, config.ANTI_ADDICTION_APP_SECRET,
                    config.ANTI_TYPE, new AntiAddictionListener());
        }
    }

    /**
     * Returns null, with a warning, for an id that init never registered; every caller checks for
     * null.
     */
    private static AdCacheGroup GetAdCacheGroup(String adCacheId) {
        AdCacheGroup group = AdCacheGroups.get(adCacheId);
        if (group == null) {
            Log.w(TAG, "unknown ad cache " + adCacheId);
        }
        return group;
    }

    /**
     * An unknown id does nothing beyond the warning.
     */
    public static void loadAd(String adCacheId) {
        AdCacheGroup group = GetAdCacheGroup(adCacheId);
        if (group != null) group.loadAd();
    }

    public static boolean isAdLoaded(String adCacheId) {
        AdCacheGroup group = GetAdCacheGroup(adCacheId);
        // An unknown id gives false rather than an error.
        return group != null && group.isAdLoaded();
    }

    public static void showAd(String adCacheId, String adPlaceId) {
        AdCacheGroup group = GetAdCacheGroup(adCacheId);
        if (group == null) return;
        // The place id is set before both the show and the failure path, so either one reports
        // this placement.
        group.setAdPlaceId(adPlaceId);
        if (group.isAdLoaded()) {
            group.show(MainActivity);
        } else {
            // With nothing loaded, Unity still gets a show failure with code -1 and this place id;
            // this method starts no load.
            UnityAdListener.onAdShowFailedWithError(group.initAdFormat(), adPlaceId, -1, "ad not loaded");
        }
    }

    public static void onPause() {
        for (AdCacheGroup group : AdCacheGroups.values()) group.onPause();
    }

    public static void onResume() {
        for (AdCacheGroup group : AdCacheGroups.values()) group.onResume();
    }

    public static void onAppVisibleChange(boolean appVisible) {
        for (AdCacheGroup group : AdCacheGroups.values()) group.onAppVisibleChange(appVisible);
    }

    public static void destroy() {
        // Each group is destroyed with the activity from init. Clearing the map afterwards makes
        // later calls see unknown ids until init runs again.
        for (AdCacheGroup group : AdCacheGroups.values()) group.destroy(MainActivity);
        AdCacheGroups.clear();
    }
}
