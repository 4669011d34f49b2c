/*
 * Callbacks that deliver ad lifecycle events, each with an EyuAd; only a load failure also carries
 * a LoadAdError.
 */
package com.lansaren.opensdk.ad;

import com.lansaren.opensdk.ad.base.model.LoadAdError;

public interface EyuAdListener {
    void onImpression(EyuAd ad);

    void onAdShowed(EyuAd ad);

    void onAdShowFailed(EyuAd ad);

    void onAdClicked(EyuAd ad);

    void onDefaultNativeAdClicked(EyuAd ad);

    void onAdLoadFailed(EyuAd ad, LoadAdError loadError);

    void onAdLoaded(EyuAd ad);

    void onAdReward(EyuAd ad);

    void onAdClosed(EyuAd ad);

    void onAdRevenuePained(EyuAd ad);
}
