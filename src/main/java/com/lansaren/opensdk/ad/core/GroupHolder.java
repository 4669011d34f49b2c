/*
 * Three adapter lists that AdapterCreateManager fills by tier.
 */
package com.lansaren.opensdk.ad.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A cache's adapters by tier.
 */
class GroupHolder<T> {
    final List<T> highValueGroups = new ArrayList<>();
    final List<T> lowValueGroups = new ArrayList<>();
    final List<T> guaranteedValueGroups = new ArrayList<>();

    /**
     * True when there are only guaranteed adapters, or no adapters at all.
     */
    boolean isDefault() {
        return highValueGroups.isEmpty() && lowValueGroups.isEmpty();
    }

    boolean isHighModel() {
        return !highValueGroups.isEmpty();
    }
}
