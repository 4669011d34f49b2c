/*
 * Callbacks an adapter sends back to its owner. Each one passes the adapter itself so the receiver
 * knows which unit fired; T is the adapter type.
 */
package com.lansaren.opensdk.ad.base.listener;

import android.os.Bundle;

import com.lansaren.opensdk.ad.base.model.AdRevenue;
import com.lansaren.opensdk.ad.base.model.LoadAdError;

/**
 * What an adapter reports to its cache group.
 */
public interface BaseAdListener<T> {
    void onAdLoaded(T adAdapter);

    void onAdFailedLoad(T adAdapter, LoadAdError loadAdError);

    void onAdShowed(T adAdapter, Bundle data);

    void onAdShowFailed(T adAdapter, LoadAdError loadAdError);

    void onAdRevenuePained(T adAdapter, AdRevenue adRevenue);

    void onAdClicked(T adAdapter);

    void onAdClosed(T adAdapter);

    void onRewarded(T adAdapter);

    void onImpression(T adAdapter);
}
