package com.lansaren.opensdk.ad.base.model;

/**
 * One ad unit: id is its name, network the AdPlatform name, key the network's unit id.
 */
public class AdKey {
    private final String mId;
    private final String mNetwork;
    private final String mKey;

    public AdKey(String id, String network, String key) {
        mId = id;
        mNetwork = network;
        mKey = key;
    }

    public String getId() {
        return mId;
    }

    public String getNetwork() {
        return mNetwork;
    }

    public String getKey() {
        return mKey;
    }

    @Override
    public String toString() {
        return mId + "/" + mNetwork + "/" + mKey;
    }
}
