/*
 * Builds one step per adapter from the low and guaranteed tiers only; this strategy never loads
 * high-tier adapters.
 */
package com.lansaren.opensdk.ad.core;

import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one adapter at a time: low, then guaranteed.
 */
class Flow2LoadController<T extends BaseAdAdapter> extends LoadController<T> {
    @Override
    protected List<List<T>> loadSteps() {
        List<List<T>> steps = new ArrayList<>();
        // For example, low [a, b] and guaranteed [c] give the steps [a], [b], [c].
        for (T adapter : mLowGroup) {
            steps.add(List.of(adapter));
        }
        for (T adapter : mGuaranteedGroup) {
            steps.add(List.of(adapter));
        }
        return steps;
    }
}
