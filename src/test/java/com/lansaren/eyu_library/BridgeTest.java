/*
 * Robolectric tests that drive AdListener, AntiAddictionListener and NativeInitConfig directly and
 * check what reaches Unity and analytics by reading captured log lines. Unity messages are read
 * from the "Unity" tag after the main looper is idled, so work posted to the main thread is
 * included; analytics events are read from the "EventHelper" tag. The logs and unity helpers are
 * static so that NativeManagerTest can reuse them.
 */
package com.lansaren.eyu_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lansaren.eyu_library.ad.AdListener;
import com.lansaren.eyu_library.anti_addiction.AntiAddictionListener;
import com.lansaren.eyu_library.model.NativeInitConfig;
import com.lansaren.opensdk.ad.EyuAd;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.LoadAdError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * Returns just the message text of each line logged under the tag, in the order logged.
     */
    public static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    // What Unity's NativeReceiver.OnNativeCallBack has received, once the main looper is idle.
    public static List<String> unity() {
        // Runs any posted main-thread work first, so messages delivered through the looper are
        // counted.
        ShadowLooper.idleMainLooper();
        List<String> msgs = new ArrayList<>();
        for (String msg : logs("Unity")) {
            // Drops the call prefix so the asserts compare only the payload.
            msgs.add(msg.replace("NativeReceiver.OnNativeCallBack ", ""));
        }
        return msgs;
    }

    private static EyuAd ad(AdFormat format) {
        // Revenue 0.5, network TOPON and unit u1 are the values the asserts below look for in the
        // JSON payloads.
        EyuAd ad = new EyuAd("p1", "c1", format, 0.5, "TOPON");
        ad.setUnitId("u1");
        return ad;
    }

    @Test
    public void adCallbacksReachUnityAndAnalytics() throws Exception {
        AdListener listener = new AdListener();
        listener.onAdLoaded(ad(AdFormat.REWARDED));
        listener.onAdLoadFailed(ad(AdFormat.BANNER), new LoadAdError(3, "no fill"));
        listener.onAdRevenuePained(ad(AdFormat.NATIVE));
        listener.onAdShowFailedWithError(AdFormat.INTERSTITIAL, "p2", 5, "not ready");
        listener.onAdReward(ad(AdFormat.INTERSTITIAL));
        // The null ads for close and show-failed produce no Unity message, which is why seven
        // calls give five messages.
        listener.onAdClosed(null);
        listener.onAdShowFailed(null);

        List<String> msgs = unity();
        assertEquals(5, msgs.size());
        assertEquals("EyuAdMsg%reward%OnAdLoaded%p1%", msgs.get(0));
        // Splitting "EyuAdMsg%banner%OnAdLoadFailed%p1%{...}" on % puts the JSON error at index 4,
        // after tag, format, event and place id.
        String[] failed = msgs.get(1).split("%");
        // Compares everything before the first brace, so the order of JSON fields does not matter.
        assertEquals("EyuAdMsg%banner%OnAdLoadFailed%p1%", msgs.get(1).substring(0, msgs.get(1).indexOf('{')));
        JSONObject error = new JSONObject(failed[4]);
        assertEquals(3, error.getInt("code"));
        assertEquals("no fill", error.getString("msg"));
        assertEquals("u1", error.getString("unitId"));
        assertEquals("TOPON", error.getString("netWorkName"));
        // The revenue event name keeps the listener's spelling and lower-case start, unlike the
        // other OnAd names.
        assertEquals("onAdRevenuePained", msgs.get(2).split("%")[2]);
        assertEquals(0.5, new JSONObject(msgs.get(2).split("%")[4]).getDouble("revenue"), 0);
        assertEquals("EyuAdMsg%inter%OnAdShowFailed%p2%", msgs.get(3));
        assertEquals("EyuAdMsg%inter%OnAdRewarded%p1%", msgs.get(4));

        List<String> events = logs("EventHelper");
        // Four analytics events in all: loaded, load failed, revenue and show failed; the reward
        // call reaches Unity but logs no event.
        assertEquals(4, events.size());
        assertTrue(events.get(0).startsWith("eyu_ad_reward_ad_load_success p1 "));
        assertTrue(events.get(1).startsWith("eyu_ad_banner_ad_load_failed p1 "));
        assertTrue(events.get(2).startsWith("eyu_ad_native_ad_revenue p1 "));
        assertTrue(events.get(3).startsWith("eyu_ad_inter_ad_show_failed p2 "));
        assertTrue(events.get(3).contains("\"code\":5"));
    }

    @Test
    public void antiAddictionStepsReachUnity() throws Exception {
        AntiAddictionListener listener = new AntiAddictionListener();
        listener.onUserLogin();
        listener.onUserVerified();
        listener.onProcessComplete("u1", true);

        List<String> msgs = unity();
        // Login and verification carry no payload; the third message carries JSON after the step
        // name.
        assertEquals(List.of("EyuAntiMsg%ON_USER_LOGIN%", "EyuAntiMsg%ON_USER_VERIFIED%"), msgs.subList(0, 2));
        String[] complete = msgs.get(2).split("%");
        assertEquals("ON_PROCESS_COMPLETE", complete[1]);
        JSONObject json = new JSONObject(complete[2]);
        assertEquals("u1", json.getString("uid"));
        assertTrue(json.getBoolean("isAdult"));
    }

    @Test
    public void initConfigDecidesWhichSdksAreOn() {
        NativeInitConfig config = new NativeInitConfig();
        // With flag 5 the asserts expect ReYun and AppsFlyer on, and deep conversion and
        // anti-addiction off.
        config.OTHER_ENABLE_FLAG = 5;
        assertTrue(config.IsReYunEnable());
        assertFalse(config.IsDeepConversionEnable());
        assertTrue(config.IsAppFlyerEnable());
        config.ANTI_ADDICTION_APP_ID = "a";
        config.ANTI_ADDICTION_APP_SECRET = "s";
        // Anti-addiction needs its flag and a non-empty id and secret: flag 5 gives false, 8 gives
        // true, and an empty secret gives false again.
        assertFalse(config.IsAntiAddictionEnable());
        config.OTHER_ENABLE_FLAG = 8;
        assertTrue(config.IsAntiAddictionEnable());
        config.ANTI_ADDICTION_APP_SECRET = "";
        assertFalse(config.IsAntiAddictionEnable());

        config.TT_AD_APP_ID = "tt";
        config.MTG_APP_ID = "mtg";
        // MIXTURE turns Pangle on through the TT id, but the MTG id alone does not turn MTG on
        // here.
        config.adEnum = 3; // MIXTURE
        assertTrue(config.IsPangleEnable());
        assertFalse(config.IsToponEnable());
        assertFalse(config.IsMaxEnable());
        assertFalse(config.IsMTGEnable());
        config.adEnum = 4; // MAX
        assertTrue(config.IsMaxEnable());
        assertFalse(config.IsPangleEnable());
        // A code outside 0 to 4 maps to null, so every integration check is false.
        config.adEnum = 7; // no integration
        assertFalse(config.IsMaxEnable());
        assertFalse(config.IsPangleEnable());

        config.adEnum = 0; // TOPON
        config.TOPON_APP_ID = "id";
        // TopOn needs both its id and its key, while ABU needs only its app id.
        assertFalse(config.IsToponEnable());
        config.TOPON_APP_KEY = "key";
        assertTrue(config.IsToponEnable());
        config.adEnum = 2; // ABU
        assertFalse(config.IsABUEnable());
        config.ABU_AD_APP_ID = "abu";
        assertTrue(config.IsABUEnable());
    }
}
