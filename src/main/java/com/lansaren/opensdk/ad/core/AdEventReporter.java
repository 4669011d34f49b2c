package com.lansaren.opensdk.ad.core;

import com.lansaren.opensdk.ad.base.model.AdKey;
import com.lansaren.opensdk.common.utils.LogUtil;

/**
 * Reports one cache's adapter events. The reporting server is not in the project, so each report
 * is written to the log.
 */
class AdEventReporter {
    private static final String TAG = "AdEventReporter";
    private final String mAdCacheId;

    AdEventReporter(String adCacheId) {
        mAdCacheId = adCacheId;
    }

    void reportEvent(String event, AdKey adKey) {
        LogUtil.d(TAG, mAdCacheId + " " + event + " " + adKey);
    }

    void reportEvent(String event, AdKey adKey, int code) {
        LogUtil.d(TAG, mAdCacheId + " " + event + " " + adKey + " code=" + code);
    }

    void reportImpression(String network, String unitKey, String format, String unitId) {
        LogUtil.d(TAG, mAdCacheId + " impression " + network + " " + unitKey + " " + format + " " + unitId);
    }
}
