/*
 * Stand-in support for the TradPlus SDK (not served): what the stand-in ad units share. loadAd
 * reports, on the main thread, the layer listener's start, the one placeholder layer and the load
 * to the unit's listener; the ad is then ready until it is shown or destroyed.
 */
package com.tradplus.ads.open;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;

import java.util.Map;

import adstub.PlaceholderAd;

public abstract class TPPlaceholderAd {
    protected final Context context;
    protected final String adUnitId;
    private LoadAdEveryLayerListener layerListener;
    private String defaultConfig;
    private boolean autoLoadCallback;
    private Map<String, Object> customParams;
    private boolean ready;
    private boolean destroyed;

    protected TPPlaceholderAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        PlaceholderAd.remember(context);
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.layerListener = listener;
    }

    public void setDefaultConfig(String config) {
        this.defaultConfig = config;
    }

    public String getDefaultConfig() {
        return defaultConfig;
    }

    public void setAutoLoadCallback(boolean autoLoadCallback) {
        this.autoLoadCallback = autoLoadCallback;
    }

    public void setCustomParams(Map<String, Object> params) {
        this.customParams = params;
    }

    public Map<String, Object> getCustomParams() {
        return customParams;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    protected TPAdInfo newInfo() {
        return new TPAdInfo(adUnitId);
    }

    /** Starts a load; onLoaded runs on the main thread with the ad's info. */
    protected void startLoad(final LoadedCallback onLoaded) {
        destroyed = false;
        PlaceholderAd.post(() -> {
            if (destroyed) {
                return;
            }
            TPAdInfo info = newInfo();
            LoadAdEveryLayerListener listener = layerListener;
            if (listener != null) {
                listener.onAdStartLoad(adUnitId);
                listener.oneLayerLoadStart(info);
                listener.oneLayerLoaded(info);
            }
            ready = true;
            onLoaded.onLoaded(info);
            if (listener != null) {
                listener.onAdAllLoaded(true);
            }
        });
    }

    /** The ad is used up once shown. */
    protected void consume() {
        ready = false;
    }

    public void onDestroy() {
        destroyed = true;
        ready = false;
    }

    public interface LoadedCallback {
        void onLoaded(TPAdInfo info);
    }
}
