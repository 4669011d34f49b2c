package com.lansaren.opensdk.ad.core;

import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;
import com.lansaren.opensdk.ad.base.model.LoadAdError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads a cache's adapters round by round. A strategy splits a round into steps; a step's
 * adapters load at once, and the next step starts when the whole step failed.
 */
public abstract class LoadController<T extends BaseAdAdapter> {
    protected String mAdCacheId;
    protected String mAdPlaceId;
    protected List<T> mHighGroup;
    protected List<T> mLowGroup;
    protected List<T> mGuaranteedGroup;

    private AdEventReporter mEventReporter;
    private final Set<T> mLoading = new HashSet<>();
    private List<List<T>> mSteps = new ArrayList<>();
    private int mStep;
    private boolean mRoundLoaded;
    private boolean mPaused;
    private boolean mHidden;
    private boolean mLoadHeld;

    /**
     * The steps of one load round.
     */
    protected abstract List<List<T>> loadSteps();

    public void init(String adCacheId, List<T> high, List<T> low, List<T> guaranteed) {
        mAdCacheId = adCacheId;
        mHighGroup = high;
        mLowGroup = low;
        mGuaranteedGroup = guaranteed;
    }

    public void setEventReporter(AdEventReporter eventReporter) {
        mEventReporter = eventReporter;
    }

    public void setAdPlaceId(String adPlaceId) {
        mAdPlaceId = adPlaceId;
    }

    /**
     * Starts a round, unless an ad is loaded or loading. While paused or hidden the load is held.
     */
    public void load() {
        if (mPaused || mHidden) {
            mLoadHeld = true;
            return;
        }
        if (!mLoading.isEmpty() || isAdLoaded()) {
            return;
        }
        mRoundLoaded = false;
        mSteps = loadSteps();
        mStep = 0;
        startStep();
    }

    // Starts the first non-empty step from mStep on; false when none is left.
    private boolean startStep() {
        while (mStep < mSteps.size() && mSteps.get(mStep).isEmpty()) {
            mStep++;
        }
        if (mStep >= mSteps.size()) {
            return false;
        }
        List<T> step = mSteps.get(mStep);
        mLoading.addAll(step);
        for (T adapter : step) {
            mEventReporter.reportEvent(AdapterConstant.EVENT_LOAD, adapter.getAdKey());
            adapter.loadAd();
        }
        return true;
    }

    /**
     * True for the first ad ready in a round.
     */
    public boolean onAdLoaded(T adapter) {
        mLoading.remove(adapter);
        if (mRoundLoaded) {
            return false;
        }
        mRoundLoaded = true;
        return true;
    }

    /**
     * Starts the next step once the whole step failed; true when the whole round failed.
     */
    public boolean onLoadFailed(T adapter, LoadAdError loadAdError) {
        mLoading.remove(adapter);
        if (!mLoading.isEmpty() || mRoundLoaded) {
            return false;
        }
        mStep++;
        return !startStep();
    }

    public boolean onAdShowed(T adapter) {
        return true;
    }

    public boolean onAdShowFailed(T adapter, LoadAdError loadAdError) {
        load();
        return true;
    }

    public boolean onAdClosed(T adapter) {
        load();
        return true;
    }

    /**
     * A loaded adapter, high before low before guaranteed, or null.
     */
    public T getAvailableAdapter(AdapterCreateManager<T> creator) {
        for (T adapter : allAdapters()) {
            if (adapter.isAdLoaded()) {
                return adapter;
            }
        }
        return null;
    }

    public boolean isAdLoaded() {
        return getAvailableAdapter(null) != null;
    }

    public boolean isHighGroupLoaded() {
        for (T adapter : mHighGroup) {
            if (adapter.isAdLoaded()) {
                return true;
            }
        }
        return false;
    }

    public void onPause() {
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
        loadHeld();
    }

    public void onAppVisibleChange(boolean appVisible) {
        mHidden = !appVisible;
        loadHeld();
    }

    private void loadHeld() {
        if (mLoadHeld) {
            mLoadHeld = false;
            load();
        }
    }

    public void destroy() {
        for (T adapter : allAdapters()) {
            adapter.destroy();
        }
    }

    protected List<T> allAdapters() {
        List<T> all = new ArrayList<>(mHighGroup);
        all.addAll(mLowGroup);
        all.addAll(mGuaranteedGroup);
        return all;
    }
}
