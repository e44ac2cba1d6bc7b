/* Stand-in for the TradPlus SDK (not served): start-up; the stand-in needs none and reports success to the init listener on the main thread. */
package com.tradplus.ads.open;

import android.content.Context;

import adstub.PlaceholderAd;

public final class TradPlusSdk {
    private static TradPlusInitListener initListener;
    private static volatile boolean initialized;
    private static volatile String appId;

    private TradPlusSdk() {
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static void initSdk(Context context, String appId) {
        PlaceholderAd.remember(context);
        TradPlusSdk.appId = appId;
        PlaceholderAd.post(() -> {
            initialized = true;
            TradPlusInitListener listener = initListener;
            if (listener != null) {
                listener.onInitSuccess();
            }
        });
    }

    public static boolean getIsInit() {
        return initialized;
    }

    public static String getAppId() {
        return appId;
    }

    public interface TradPlusInitListener {
        void onInitSuccess();
    }
}
