package com.lansaren.opensdk.ad.core;

import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;

import java.util.List;

/**
 * Loads tier by tier: high, low, then guaranteed.
 */
class FlowLoadController<T extends BaseAdAdapter> extends LoadController<T> {
    @Override
    protected List<List<T>> loadSteps() {
        return List.of(mHighGroup, mLowGroup, mGuaranteedGroup);
    }
}
