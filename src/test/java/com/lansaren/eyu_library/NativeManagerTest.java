/*
 * Robolectric tests that run NativeManager end to end. One checks the order of Unity messages for
 * show, load and reward flows, using a setting with a MAX reward cache and a GDT interstitial
 * cache. The other checks that anti-addiction starts only when its flag bit is set.
 */
package com.lansaren.eyu_library;

import static com.lansaren.eyu_library.BridgeTest.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lansaren.eyu_library.model.NativeInitConfig;
import com.lansaren.opensdk.anti_addiction.AntiAddiction;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NativeManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void unityLoadsAndShowsAds() {
        NativeInitConfig config = new NativeInitConfig();
        config.adEnum = 4; // MAX on; GDT has no id, so it stays off
        NativeManager.init(activity, config, "{r:{format:reward,low:[{id:r1,network:MAX,key:k1}]},"
                + "i:{format:inter,guaranteed:[{id:i1,network:GDT,key:k2}]}}");
        // Showing before any load fails at once under p1, which makes this the first Unity
        // message.
        NativeManager.showAd("r", "p1");
        NativeManager.loadAd("r");
        NativeManager.loadAd("i");
        // An unknown cache id only logs a warning and sends nothing to Unity.
        NativeManager.loadAd("unknown");
        ShadowLooper.idleMainLooper();
        assertTrue(NativeManager.isAdLoaded("r"));
        // False because the interstitial cache's only key names GDT.
        assertFalse(NativeManager.isAdLoaded("i"));
        NativeManager.showAd("r", "p2");

        List<String> msgs = unity();
        // Index 3 is left unchecked. After the reward and close, the cache loads again and reports
        // OnAdLoaded under p2.
        assertEquals(List.of("EyuAdMsg%reward%OnAdShowFailed%p1%", "EyuAdMsg%reward%OnAdLoaded%p1%",
                "EyuAdMsg%reward%OnAdShowed%p2%"), msgs.subList(0, 3));
        assertEquals(List.of("EyuAdMsg%reward%OnAdRewarded%p2%", "EyuAdMsg%reward%OnAdClosed%p2%",
                "EyuAdMsg%reward%OnAdLoaded%p2%"), msgs.subList(4, 7));
        NativeManager.destroy();
    }

    @Test
    public void antiAddictionStartsByItsFlag() {
        NativeInitConfig config = new NativeInitConfig();
        config.ANTI_ADDICTION_APP_ID = "a";
        config.ANTI_ADDICTION_APP_SECRET = "s";
        NativeManager.init(activity, config, "{}");
        AntiAddiction.login("u1", false);
        // With the flag clear, login sends nothing to Unity.
        assertTrue(unity().isEmpty());
        config.OTHER_ENABLE_FLAG = 8;
        NativeManager.init(activity, config, "{}");
        AntiAddiction.login("u1", false);
        // With flag 8 the second init starts anti-addiction, and the login yields three messages.
        assertEquals(3, unity().size());
    }
}
