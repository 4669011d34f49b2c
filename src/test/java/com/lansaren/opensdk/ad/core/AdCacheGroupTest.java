/*
 * Checks how AdCacheGroup loads its high, low and guaranteed tiers, shows an ad and holds loads
 * back while paused or hidden. Each test builds a group from settings for cache c and calls it. It
 * then reads the AdEventReporter lines through BridgeTest.logs and the game messages through
 * BridgeTest.unity. Load results arrive on the main looper, so checks made before and after
 * unity() or a looper idle see different steps of one flow.
 */
package com.lansaren.opensdk.ad.core;

import static com.lansaren.eyu_library.BridgeTest.logs;
import static com.lansaren.eyu_library.BridgeTest.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lansaren.eyu_library.ad.AdListener;
import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.base.model.AdFormat;

import java.util.EnumSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdCacheGroupTest {

    // A rewarded group "c" with TOPON and GDT on; an empty unit key fails to load.
    private static AdCacheGroup group(String cache) throws Exception {
        // The settings are keyed by c, the same name that init gets. org.json accepts the unquoted
        // keys and single-quoted strings.
        AdapterCreateManager.setAdSetting(new JSONObject("{c:" + cache + "}"));
        AdCacheGroup group = new AdCacheGroup(AdFormat.REWARDED, EnumSet.of(AdPlatform.TOPON, AdPlatform.GDT));
        group.init(RuntimeEnvironment.getApplication(), "c", new AdListener());
        return group;
    }

    @Test
    public void flowLoadsTierByTier() throws Exception {
        AdCacheGroup group = group("{high:[{id:h1,network:TOPON,key:''},{id:h2,network:GDT,key:''}],"
                + "low:[{id:m1,network:MAX,key:k},{id:l1,network:GDT,key:k}],guaranteed:[{id:g1,network:GDT,key:k}]}");
        group.loadAd();
        assertEquals(List.of("c load h1/TOPON/", "c load h2/GDT/"), logs("AdEventReporter"));
        assertEquals(List.of("EyuAdMsg%reward%OnAdLoaded%auto%"), unity());
        // Both high units fail with code 1. Then m1 is skipped because MAX is not an enabled
        // network, and l1 loads and succeeds, so g1 is never tried.
        assertEquals(List.of("c load h1/TOPON/", "c load h2/GDT/", "c load_failed h1/TOPON/ code=1",
                "c load_failed h2/GDT/ code=1", "c load l1/GDT/k", "c load_success l1/GDT/k"), logs("AdEventReporter"));
    }

    @Test
    public void flow2LoadsOneAtATime() throws Exception {
        AdCacheGroup group = group("{low:[{id:l1,network:GDT,key:''},{id:l2,network:GDT,key:k}],guaranteed:[{id:g1,network:GDT,key:k}]}");
        group.loadAd();
        assertEquals(List.of("c load l1/GDT/"), logs("AdEventReporter"));
        assertEquals(List.of("EyuAdMsg%reward%OnAdLoaded%auto%"), unity());
        // Low units are tried one at a time: load l1, load_failed l1, load l2, load_success l2,
        // which gives four lines, and guaranteed is left alone.
        assertEquals("c load l2/GDT/k", logs("AdEventReporter").get(2));
        assertEquals(4, logs("AdEventReporter").size());
    }

    @Test
    public void defaultLoadsAllAndFailsOnceWhenAllFail() throws Exception {
        AdCacheGroup group = group("{guaranteed:[{id:g1,network:GDT,key:''},{id:g2,network:TOPON,key:''}]}");
        group.loadAd();
        // Guaranteed units start together, and their two failures yield a single OnAdLoadFailed
        // message.
        assertEquals(List.of("c load g1/GDT/", "c load g2/TOPON/"), logs("AdEventReporter"));
        List<String> msgs = unity();
        assertEquals(1, msgs.size());
        assertTrue(msgs.get(0).startsWith("EyuAdMsg%reward%OnAdLoadFailed%auto%{"));
        assertFalse(group.isAdLoaded());
    }

    @Test
    public void showForwardsEventsAndLoadsAgain() throws Exception {
        AdCacheGroup group = group("{high:[{id:h1,network:TOPON,key:k1}]}");
        boolean[] ran = new boolean[2];
        // With nothing loaded, show runs the callback at once.
        group.show(null, () -> ran[0] = true);
        assertTrue(ran[0]);
        group.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(group.isHighGroupLoaded());
        group.setAdPlaceId("p1");
        group.show(null, () -> ran[1] = true);
        // With an ad loaded, the callback does not run during show. By the next check, after
        // unity(), it has run.
        assertFalse(ran[1]);

        List<String> msgs = unity();
        assertTrue(ran[1]);
        assertEquals(List.of("EyuAdMsg%reward%OnAdLoaded%auto%", "EyuAdMsg%reward%OnAdShowed%p1%"), msgs.subList(0, 2));
        // Split on %, the fields are prefix, format, event, place id and payload, so index 4 holds
        // the revenue JSON with the adapter's fixed 0.01 per impression.
        JSONObject revenue = new JSONObject(msgs.get(2).split("%")[4]);
        assertEquals(0.01, revenue.getDouble("revenue"), 0);
        assertEquals("k1", revenue.getString("unitId"));
        assertEquals("TOPON", revenue.getString("netWorkName"));
        // After OnAdClosed the group loads again and now reports place id p1 instead of auto.
        assertEquals(List.of("EyuAdMsg%reward%OnAdRewarded%p1%", "EyuAdMsg%reward%OnAdClosed%p1%",
                "EyuAdMsg%reward%OnAdLoaded%p1%"), msgs.subList(3, 6));
        assertTrue(logs("AdEventReporter").contains("c impression TOPON k1 reward h1"));
    }

    @Test
    public void loadsWaitWhilePausedOrHidden() throws Exception {
        AdCacheGroup group = group("{guaranteed:[{id:g1,network:GDT,key:k}]}");
        group.onPause();
        group.loadAd();
        group.onAppVisibleChange(false);
        group.onResume();
        ShadowLooper.idleMainLooper();
        // The app is still hidden after resume, so nothing has loaded.
        assertTrue(logs("AdEventReporter").isEmpty());
        group.onAppVisibleChange(true);
        ShadowLooper.idleMainLooper();
        assertTrue(group.isAdLoaded());
        group.destroy(null);
        assertFalse(group.isAdLoaded());
    }
}
