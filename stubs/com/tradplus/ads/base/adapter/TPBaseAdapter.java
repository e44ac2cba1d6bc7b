/* Stand-in for the TradPlus SDK (not served): the base of a custom network adapter, which the SDK asks for ads. */
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPBaseAdapter {
    protected TPLoadAdapterListener mLoadAdapterListener;

    public void setLoadAdapterListener(TPLoadAdapterListener listener) {
        this.mLoadAdapterListener = listener;
    }

    public abstract void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    /** Releases what the adapter holds; the base holds only the load listener. */
    public void clean() {
        mLoadAdapterListener = null;
    }
}
