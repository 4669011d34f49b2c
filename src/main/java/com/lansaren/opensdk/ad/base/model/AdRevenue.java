/*
 * Holds one revenue value reported by an adapter, read back unchanged.
 */
package com.lansaren.opensdk.ad.base.model;

public class AdRevenue {
    private final double mRevenue;

    public AdRevenue(double revenue) {
        mRevenue = revenue;
    }

    public double getRevenue() {
        return mRevenue;
    }
}
