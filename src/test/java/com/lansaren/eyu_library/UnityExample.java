/*
 * Drives NativeManager end to end under Robolectric. It is initialised with a config and ad
 * settings for two caches, then it loads and shows ads and logs a player in, so every message the
 * game would get shows up in the printed log.
 */
package com.lansaren.eyu_library;

import android.app.Activity;

import com.lansaren.eyu_library.model.NativeInitConfig;
import com.lansaren.opensdk.anti_addiction.AntiAddiction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The example: it plays Unity and prints the log, where tag Unity is what the game receives.
 * Run it with: mvn -B test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void play() {
        // Robolectric's log goes to standard output, so the Unity-tagged lines that
        // UnityPlayer.UnitySendMessage writes are printed.
        ShadowLog.stream = System.out;
        NativeInitConfig config = new NativeInitConfig();
        config.TOPON_APP_ID = "topon_app";
        config.TOPON_APP_KEY = "topon_key";
        config.ANTI_ADDICTION_APP_ID = "anti_app";
        config.ANTI_ADDICTION_APP_SECRET = "anti_secret";
        config.OTHER_ENABLE_FLAG = 8;
        NativeManager.init(Robolectric.buildActivity(Activity.class).get(), config,
                "{\"reward_cache\": {\"format\": \"reward\", \"high\": [{\"id\": \"reward_unit\", \"network\": \"TOPON\", \"key\": \"b1\"}]},"
                + " \"inter_cache\": {\"format\": \"inter\", \"guaranteed\": [{\"id\": \"inter_unit\", \"network\": \"TOPON\", \"key\": \"b2\"}]}}");
        NativeManager.loadAd("reward_cache");
        // The adapters post their load results to the main looper, so idling it delivers them
        // before reward_cache is shown.
        ShadowLooper.idleMainLooper();
        NativeManager.showAd("reward_cache", "level_end");
        NativeManager.showAd("inter_cache", "level_start");
        AntiAddiction.login("player1", true);
        ShadowLooper.idleMainLooper();
    }
}
