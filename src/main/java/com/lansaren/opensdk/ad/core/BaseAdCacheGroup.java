/*
 * Holds the adapters for one ad cache slot and routes loading, showing and ad callbacks through a
 * load controller. init must run first: it builds the adapters through AdapterCreateManager, sorts
 * them into high, low and guaranteed value groups, and picks a controller based on how those
 * groups are set up. Public calls such as loadAd, show and isAdLoaded delegate to that controller.
 * Adapter callbacks arrive at mInternalAdListener, which reports events, lets the controller
 * decide whether each one matters, and then refreshes one shared EyuAd and passes it to the app's
 * EyuAdListener.
 */
package com.lansaren.opensdk.ad.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lansaren.opensdk.ad.AdPlatform;
import com.lansaren.opensdk.ad.EyuAd;
import com.lansaren.opensdk.ad.EyuAdListener;
import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;
import com.lansaren.opensdk.ad.base.listener.BaseAdListener;
import com.lansaren.opensdk.ad.base.model.AdFormat;
import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.ad.base.model.AdRevenue;
import com.lansaren.opensdk.ad.base.model.LoadAdError;
import com.lansaren.opensdk.common.utils.LogUtil;

import java.util.Set;

/**
 * 广告组，一个广告组对应一个广告位
 */
abstract class BaseAdCacheGroup<T extends BaseAdAdapter> {
    protected String mAdCacheId;
    /**
     * Placement id copied into every EyuAd sent to the listener; it stays "auto" until
     * setAdPlaceId is called.
     */
    protected String mAdPlaceId = "auto";
    /**
     * Main-looper handler, created in init, used to post deferred shows.
     */
    Handler mHandler;
    Context mContext;

    private AdFormat mAdFormat;
    /**
     * A single EyuAd reused for every callback. Its fields are overwritten each time, so a
     * listener that keeps the reference will see later values.
     */
    private EyuAd mEyuAd;
    private AdEventReporter mEventReporter;
    private LoadController<T> mLoadController;
    protected GroupHolder<T> groupHolder;
    private AdapterCreateManager<T> mAdapterCreator;

    /**
     * Uses the runtime subclass name, so log lines tell concrete groups apart.
     */
    protected String TAG = getClass().getSimpleName();

    EyuAdListener mAdsListener;

    public BaseAdCacheGroup() {
    }

    /**
     * Called once from init; its result labels impression reports and the EyuAd.
     */
    public abstract AdFormat initAdFormat();

    /**
     * 需要初始化的广告平台
     */
    protected abstract Set<AdPlatform> onInitPlatform();

    /**
     * Must be called before any other method, because they all use the controller created here.
     * The order of steps matters: the creator needs the format and the internal listener,
     * groupHolder must exist before createLoadStrategy reads it, and the reporter is attached
     * before the controller receives its three value groups.
     */
    public void init(Context context, String adCacheId, EyuAdListener listener) {
        this.mContext = context;
        this.mAdCacheId = adCacheId;
        this.mAdsListener = listener;

        mHandler = new Handler(Looper.getMainLooper());

        mAdFormat = initAdFormat();
        mAdapterCreator = new AdapterCreateManager<>(context, onInitPlatform(), mInternalAdListener);
        mEventReporter = new AdEventReporter(mAdCacheId);
        this.groupHolder = mAdapterCreator.initAdapterList(mAdCacheId, mAdFormat);

        this.mLoadController = createLoadStrategy();
        mLoadController.setEventReporter(mEventReporter);
        mLoadController.init(mAdCacheId, groupHolder.highValueGroups, groupHolder.lowValueGroups, groupHolder.guaranteedValueGroups);

        mEyuAd = new EyuAd(null, mAdCacheId, mAdFormat, 0, null);
    }

    /**
     * 加载策略
     */
    public LoadController<T> createLoadStrategy() {
        // Reads groupHolder, so it works only after init has filled it in. Subclasses may override
        // this method to supply another controller.
        if (groupHolder.isDefault()) {
            return new DefaultLoadController<T>();
        } else if (groupHolder.isHighModel()) {
            return new FlowLoadController<T>();
        } else {
            return new Flow2LoadController<T>();
        }
    }

    public LoadController<T> getLoadController() {
        return mLoadController;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.mAdPlaceId = adPlaceId;
        // Forwarded at once so the controller uses the new placement. Calling this before init
        // throws, because mLoadController is still null.
        mLoadController.setAdPlaceId(mAdPlaceId);
    }

    public void loadAll() {

    }

    public void loadAd() {
        // Pushes the current placement again before each load, so the controller always loads with
        // the latest id.
        mLoadController.setAdPlaceId(mAdPlaceId);
        mLoadController.load();
    }

    public void show(Activity activity) {
        // Does nothing when the controller has no ready adapter.
        T adapter = getAvailableAdapter();
        if (adapter != null) {
            adapter.showAd(activity);
        }
    }

    /**
     * Shows on the main looper, then runs continueRun; at once when no ad is ready.
     */
    public void show(Activity activity, final Runnable continueRun) {
        // Readiness is checked now, but the adapter is fetched again only when the posted task
        // runs. continueRun runs after show returns whether or not an adapter was found then.
        if (!isAdLoaded()) {
            continueRun.run();
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                show(activity);
                continueRun.run();
            }
        });
    }

    public T getAvailableAdapter() {
        LogUtil.d(TAG, "getAvailableAdapter  adCache = " + mAdCacheId + " adPlaceId = " + mAdPlaceId);
        // Which adapter is returned is left entirely to the load controller.
        return mLoadController.getAvailableAdapter(mAdapterCreator);
    }

    public void onAppVisibleChange(boolean appVisible) {
        mLoadController.onAppVisibleChange(appVisible);
    }

    public void onPause() {
        mLoadController.onPause();
    }

    public void onResume() {
        mLoadController.onResume();
    }

    public boolean isAdLoaded() {
        return mLoadController.isAdLoaded();
    }

    public boolean isHighGroupLoaded() {
        return mLoadController.isHighGroupLoaded();
    }

    public void destroy(Context context) {
        mLoadController.destroy();
    }

    /**
     * 广告状态回调
     */
    protected final BaseAdListener<T> mInternalAdListener = new BaseAdListener<T>() {
        // Passed to every adapter through AdapterCreateManager in init. Load, show, show-failure
        // and close callbacks reach the app only when the controller's matching method returns
        // true. Revenue, click, reward and impression callbacks are forwarded whenever a listener
        // is set.
        @Override
        public void onAdLoaded(T adAdapter) {
            LogUtil.d(TAG, "onAdLoaded,adKey = " + adAdapter.getAdKey().getKey());
            // Reported before the controller sees the load, so loads the controller does not
            // surface are still counted.
            mEventReporter.reportEvent(AdapterConstant.EVENT_LOAD_SUCCESS, adAdapter.getAdKey());

            boolean handle = mLoadController.onAdLoaded(adAdapter);
            if (handle && mAdsListener != null) {
                updateEyuAd(adAdapter);
                mAdsListener.onAdLoaded(mEyuAd);
            }
        }

        @Override
        public void onAdFailedLoad(T adAdapter, LoadAdError loadAdError) {
            // The error code goes into the report, but the controller alone decides whether the
            // app hears of the failure.
            mEventReporter.reportEvent(AdapterConstant.EVENT_LOAD_FAILED, adAdapter.getAdKey(), loadAdError.getCode());
            LogUtil.d(TAG, "onAdFailedToLoad adKey = " + adAdapter.getAdKey() + "error=" + loadAdError.getDisplayMessage());
            boolean handle = mLoadController.onLoadFailed(adAdapter, loadAdError);
            if (handle && mAdsListener != null) {
                updateEyuAd(adAdapter);
                mAdsListener.onAdLoadFailed(mEyuAd, loadAdError);
            }
        }

        @Override
        public void onAdShowed(T adAdapter, Bundle data) {
            LogUtil.d(TAG, "onAdShowed adAdapter = " + adAdapter + " mAdPlaceId = " + mAdPlaceId);
            mEventReporter.reportEvent(AdapterConstant.EVENT_SHOW, adAdapter.getAdKey());
            if (mLoadController.onAdShowed(adAdapter) && mAdsListener != null) {
                updateEyuAd(adAdapter);
                mAdsListener.onAdShowed(mEyuAd);
            }
        }

        @Override
        public void onAdShowFailed(T adAdapter, LoadAdError loadAdError) {
            // Unlike the other show events, a show failure is not sent to the event reporter.
            if (mLoadController.onAdShowFailed(adAdapter, loadAdError)) {
                if (mAdsListener != null) {
                    updateEyuAd(adAdapter);
                    mAdsListener.onAdShowFailed(mEyuAd);
                }
            }
        }

        @Override
        public void onAdRevenuePained(T adAdapter, AdRevenue adRevenue) {
            if (mAdsListener != null) {
                updateEyuAd(adAdapter);
                // Revenue is set after updateEyuAd, which never touches it.
                mEyuAd.setAdRevenue(adRevenue.getRevenue());
                mAdsListener.onAdRevenuePained(mEyuAd);
            }
        }

        @Override
        public void onAdClicked(T adAdapter) {
            LogUtil.d(TAG, "onAdClicked adKey = " + adAdapter.getAdKey() + " mAdPlaceId = " + mAdPlaceId);
            mEventReporter.reportEvent(AdapterConstant.EVENT_CLICKED, adAdapter.getAdKey());
            if (mAdsListener != null) {
                updateEyuAd(adAdapter);
                mAdsListener.onAdClicked(mEyuAd);
            }
        }

        @Override
        public void onAdClosed(T adAdapter) {
            LogUtil.d(TAG, "onAdClosed adKey = " + adAdapter.getAdKey() + " mAdPlaceId = " + mAdPlaceId);
            // A close is not sent to the event reporter; only the controller's answer decides
            // whether the app is told.
            if (mLoadController.onAdClosed(adAdapter)) {
                if (mAdsListener != null) {
                    updateEyuAd(adAdapter);
                    mAdsListener.onAdClosed(mEyuAd);
                }
            }
        }

        @Override
        public void onRewarded(T adAdapter) {
            LogUtil.d(TAG, "onRewardAdRewarded adKey = " + adAdapter.getAdKey() + " mAdPlaceId = " + mAdPlaceId);
            mEventReporter.reportEvent(AdapterConstant.EVENT_REWARDED, adAdapter.getAdKey());
            if (mAdsListener != null) {
                updateEyuAd(adAdapter);
                mAdsListener.onAdReward(mEyuAd);
            }
        }

        @Override
        public void onImpression(T adAdapter) {
            LogUtil.d(TAG, "onImpression adKey = " + adAdapter.getAdKey() + " mAdPlaceId = " + mAdPlaceId);
            AdKey adKey = adAdapter.getAdKey();
            // Impressions use their own report call with network, unit key, format label and unit
            // id instead of reportEvent.
            mEventReporter.reportImpression(adKey.getNetwork(), adKey.getKey(), mAdFormat.getLabel(), adKey.getId());
            if (mAdsListener != null) {
                updateEyuAd(adAdapter);
                mAdsListener.onImpression(mEyuAd);
            }
        }

        // Copies the adapter's identity into the shared EyuAd. The placement is read at callback
        // time, so a setAdPlaceId made after loading changes what later callbacks report.
        private void updateEyuAd(T adapter) {
            mEyuAd.setPlaceId(mAdPlaceId);
            mEyuAd.setNetworkName(adapter.getNetworkName());
            mEyuAd.setMediator(adapter.getMediator().description());
            mEyuAd.setUnitId(adapter.getAdKey().getKey());
            mEyuAd.setUnitName(adapter.getAdKey().getId());
            mEyuAd.setAdapterPlaceKey(adapter.getPlaceKey());
        }
    };
}
