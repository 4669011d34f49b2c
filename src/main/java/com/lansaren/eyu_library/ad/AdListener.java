/*
 * Turns the ad SDK's lifecycle callbacks into two outputs: an analytics event sent through
 * EventHelper.LogAdEvent, and a notification through CommonUtil.fireAdEvent that carries one of
 * the On* name constants, the place id and the format. Each callback that does work first drops a
 * null ad. It then reads the place id, format, unit id and network name, writes a debug log line,
 * and picks the analytics event name from the format and the stage. The notification is fired
 * last. Show failures from the SDK and from onAdShowFailedWithError go through one private method.
 * The class keeps no state between calls, since its only fields are static constants.
 */
package com.lansaren.eyu_library.ad;

import android.util.Log;

import com.lansaren.eyu_library.event.EventHelper;
import com.lansaren.eyu_library.utils.CommonUtil;
import com.lansaren.opensdk.ad.EyuAd;
import com.lansaren.opensdk.ad.EyuAdListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.LoadAdError;

import java.util.HashMap;

import org.json.JSONObject;

public class AdListener implements EyuAdListener {

    /**
     * These are the event names passed as the first argument of CommonUtil.fireAdEvent, and each
     * callback below passes its own one.
     */
    public static final String OnAdLoaded = "OnAdLoaded";
    public static final String OnAdLoadFailed = "OnAdLoadFailed";
    public static final String OnAdImpression = "OnAdImpression";
    public static final String OnAdShowed = "OnAdShowed";
    public static final String OnAdShowFailed = "OnAdShowFailed";
    public static final String OnAdClicked = "OnAdClicked";
    public static final String OnAdClosed = "OnAdClosed";
    public static final String OnAdRewarded = "OnAdRewarded";
    public static final String onAdRevenuePained = "onAdRevenuePained";

    private static final String TAG = "AdListener";

    @Override
    public void onImpression(EyuAd ad) {

    }

    /**
     * Show start. For example, a shown interstitial logs "eyu_ad_inter_ad_show_start" with unitId
     * and netWorkName, then fires OnAdShowed with its place id and format.
     */
    @Override
    public void onAdShowed(EyuAd ad) {
        // A null ad is dropped with no analytics and no notification, and the other callbacks
        // follow the same rule.
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        Log.d(TAG, String.format("onAdShowed, adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));
        HashMap<String, Object> args = new HashMap<>();
        args.put("unitId", ad.getUnitId());
        args.put("netWorkName", ad.getNetworkName());
        // Only rewarded, banner, interstitial and native get an analytics event, while a format
        // outside these four still reaches fireAdEvent below.
        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_show_start", adPlaceId, args);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_show_start", adPlaceId, args);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_show_start", adPlaceId, args);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_show_start", adPlaceId, args);
        }
        CommonUtil.fireAdEvent(OnAdShowed, adPlaceId, adType);
    }

    /**
     * Show failures reported by the SDK send unitId and netWorkName here, not an error code.
     */
    @Override
    public void onAdShowFailed(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> args = new HashMap<>();
        args.put("unitId", ad.getUnitId());
        args.put("netWorkName", ad.getNetworkName());
        Log.d(TAG, String.format("onAdShowFailed, adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));
        onAdShowFailedWithMap(adType, adPlaceId, args);
    }

    /**
     * Lets a show failure be reported without an EyuAd, with code and msg in the map instead of
     * unit and network. For example, (INTERSTITIAL, "p1", 3, "not ready") logs
     * "eyu_ad_inter_ad_show_failed" with {code=3, msg="not ready"}, then fires OnAdShowFailed for
     * "p1".
     */
    public void onAdShowFailedWithError(AdFormat adType, String adPlaceId, int errorCode, String msg) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("code", errorCode);
        args.put("msg", msg);
        onAdShowFailedWithMap(adType, adPlaceId, args);
    }

    /**
     * Both show-failure paths end here, and adType must be non-null because equals is called on
     * it.
     */
    private void onAdShowFailedWithMap(AdFormat adType, String adPlaceId, HashMap<String, Object> args) {
        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_show_failed", adPlaceId, args);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_show_failed", adPlaceId, args);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_show_failed", adPlaceId, args);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_show_failed", adPlaceId, args);
        }
        // Unlike a load failure, no JSON payload goes with the notification, so the map's details
        // reach analytics only.
        CommonUtil.fireAdEvent(OnAdShowFailed, adPlaceId, adType);
    }

    @Override
    public void onAdClicked(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> args = new HashMap<>();
        args.put("unitId", ad.getUnitId());
        args.put("netWorkName", ad.getNetworkName());
        Log.d(TAG, String.format("onAdClicked , adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));

        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_click", adPlaceId, args);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_click", adPlaceId, args);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_click", adPlaceId, args);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_click", adPlaceId, args);
        }
        CommonUtil.fireAdEvent(OnAdClicked, adPlaceId, adType);
    }

    @Override
    public void onDefaultNativeAdClicked(EyuAd ad) {

    }

    /**
     * The map joins the loader's error code and message with the unit and network, so the
     * analytics event and the notification carry the same four keys.
     */
    @Override
    public void onAdLoadFailed(EyuAd ad, LoadAdError loadError) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        Log.d(TAG, String.format("onAdLoadFailed, adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));
        HashMap<String, Object> args = new HashMap<>();
        args.put("code", loadError.getCode());
        args.put("msg", loadError.getMessage());
        args.put("unitId", ad.getUnitId());
        args.put("netWorkName", ad.getNetworkName());
        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_load_failed", adPlaceId, args);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_load_failed", adPlaceId, args);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_load_failed", adPlaceId, args);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_load_failed", adPlaceId, args);
        }
        // The map that went to analytics is turned into JSON and passed as the fourth argument, so
        // receivers can read code, msg, unitId and netWorkName; keys from a HashMap come in no set
        // order.
        CommonUtil.fireAdEvent(OnAdLoadFailed, adPlaceId, adType, new JSONObject(args).toString());
    }

    /**
     * For example, a loaded banner logs "eyu_ad_banner_ad_load_success" with unitId and
     * netWorkName, then fires OnAdLoaded with no payload.
     */
    @Override
    public void onAdLoaded(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> args = new HashMap<>();
        args.put("unitId", ad.getUnitId());
        args.put("netWorkName", ad.getNetworkName());
        Log.d(TAG, String.format("onAdLoaded, adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));
        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_load_success", adPlaceId, args);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_load_success", adPlaceId, args);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_load_success", adPlaceId, args);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_load_success", adPlaceId, args);
        }
        CommonUtil.fireAdEvent(OnAdLoaded, adPlaceId, adType);
    }

    /**
     * Only a rewarded ad writes the reward analytics event, but OnAdRewarded is fired for any
     * format that reaches this callback.
     */
    @Override
    public void onAdReward(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> args = new HashMap<>();
        args.put("unitId", ad.getUnitId());
        args.put("netWorkName", ad.getNetworkName());
        Log.d(TAG, String.format("onAdReward adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));
        if (adType == AdFormat.REWARDED) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_reward", adPlaceId, args);
        }
        CommonUtil.fireAdEvent(OnAdRewarded, adPlaceId, adType);
    }

    /**
     * Close events follow the same format-to-name pattern as the load and show callbacks, with no
     * payload in the notification.
     */
    @Override
    public void onAdClosed(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String adPlaceId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> args = new HashMap<>();
        args.put("unitId", ad.getUnitId());
        args.put("netWorkName", ad.getNetworkName());
        Log.d(TAG, String.format("onAdClosed, adPlaceId=%s, adType=%s", adPlaceId, adType.getLabel()));
        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_close", adPlaceId, args);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_close", adPlaceId, args);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_close", adPlaceId, args);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_close", adPlaceId, args);
        }
        CommonUtil.fireAdEvent(OnAdClosed, adPlaceId, adType);
    }

    /**
     * Revenue reports add the value from getAdRevenue to the usual unit and network fields.
     */
    @Override
    public void onAdRevenuePained(EyuAd ad) {
        if (ad == null) {
            return;
        }
        String placeId = ad.getPlaceId();
        AdFormat adType = ad.getAdFormat();
        HashMap<String, Object> args = new HashMap<>();
        args.put("revenue", ad.getAdRevenue());
        args.put("unitId", ad.getUnitId());
        args.put("netWorkName", ad.getNetworkName());
        // The JSON is built before logging, and args is not changed afterwards, so the payload
        // holds the same revenue, unitId and netWorkName that analytics received.
        JSONObject json = new JSONObject(args);
        if (adType.equals(AdFormat.REWARDED)) {
            EventHelper.LogAdEvent("eyu_ad_reward_ad_revenue", placeId, args);
        } else if (adType.equals(AdFormat.BANNER)) {
            EventHelper.LogAdEvent("eyu_ad_banner_ad_revenue", placeId, args);
        } else if (adType.equals(AdFormat.INTERSTITIAL)) {
            EventHelper.LogAdEvent("eyu_ad_inter_ad_revenue", placeId, args);
        } else if (adType.equals(AdFormat.NATIVE)) {
            EventHelper.LogAdEvent("eyu_ad_native_ad_revenue", placeId, args);
        }
        // Receivers get the revenue only from this JSON string, in its "revenue" key.
        CommonUtil.fireAdEvent(onAdRevenuePained, placeId, adType, json.toString());
    }

}
