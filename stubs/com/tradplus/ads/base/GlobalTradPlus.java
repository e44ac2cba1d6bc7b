/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): the SDK's context holder; refreshContext keeps the front activity. */
package com.tradplus.ads.base;

import android.app.Activity;

import com.tp.adx.sdk.common.GlobalInner;

public final class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();

    public static GlobalTradPlus getInstance() {
        return INSTANCE;
    }

    public void refreshContext(Activity activity) {
        GlobalInner.getInstance().refreshContext(activity);
    }
}
