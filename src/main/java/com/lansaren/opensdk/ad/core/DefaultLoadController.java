/*
 * Uses a single load step holding every adapter, in high, low, guaranteed order, so all of them
 * load together.
 */
package com.lansaren.opensdk.ad.core;

import com.lansaren.opensdk.ad.base.adapter.BaseAdAdapter;

import java.util.List;

/**
 * Loads every adapter at once.
 */
class DefaultLoadController<T extends BaseAdAdapter> extends LoadController<T> {
    @Override
    protected List<List<T>> loadSteps() {
        return List.of(allAdapters());
    }
}
