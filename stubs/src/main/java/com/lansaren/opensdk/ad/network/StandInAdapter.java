// Stand-in for an ad network's adapter module: no network is reached. It loads at once on the
// main looper, refusing an empty unit key as a network refuses a bad unit, and on show reports
// showed, impression, revenue, reward (rewarded format only) and closed.
package com.lansaren.opensdk.ad.network;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.AdRevenue;
import com.lansaren.opensdk.ad.base.model.LoadAdError;

public class StandInAdapter extends BaseAdAdapter {
    // The stand-in's fixed price of one impression.
    private static final double REVENUE = 0.01;
    private boolean mLoaded;

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdKey.getKey().isEmpty()) {
                mAdListener.onAdFailedLoad(this, new LoadAdError(1, "empty unit key"));
            } else {
                mLoaded = true;
                mAdListener.onAdLoaded(this);
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        if (!mLoaded) {
            mAdListener.onAdShowFailed(this, new LoadAdError(2, "no ad loaded"));
            return;
        }
        mLoaded = false;
        mAdListener.onAdShowed(this, new Bundle());
        mAdListener.onImpression(this);
        mAdListener.onAdRevenuePained(this, new AdRevenue(REVENUE));
        if (mAdFormat == AdFormat.REWARDED) {
            mAdListener.onRewarded(this);
        }
        mAdListener.onAdClosed(this);
    }

    @Override
    public boolean isAdLoaded() {
        return mLoaded;
    }

    @Override
    public void destroy() {
        mLoaded = false;
    }
}
