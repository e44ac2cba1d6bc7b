/* Stand-in for the AnyThink/TopOn SDK (not served): the base of a custom network adapter, which the SDK asks for bids and ads. */
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATBaseAdAdapter {
    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    /** Whether the adapter bids itself; one that does reports through the listener. */
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        return false;
    }

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkName();

    public abstract String getNetworkSDKVersion();

    public abstract void destory();

    public abstract Map<String, Object> getNetworkInfoMap();
}
