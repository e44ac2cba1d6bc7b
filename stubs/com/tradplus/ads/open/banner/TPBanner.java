/*
 * Stand-in for the TradPlus SDK (not served): a banner unit, itself the view the banner shows in.
 * Once loaded it shows the placeholder at once unless closeAutoShow was called, else on showAd; it
 * reports the impression when shown and a click on a tap.
 */
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.TPPlaceholderAd;

import java.util.Map;

import adstub.PlaceholderAd;

public class TPBanner extends FrameLayout {
    private final Unit unit;
    private BannerAdListener listener;
    private boolean autoShow = true;
    private TPAdInfo loadedInfo;

    public TPBanner(Context context) {
        super(context);
        unit = new Unit(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        unit.setAllAdLoadListener(listener);
    }

    public void setDefaultConfig(String adUnitId, String config) {
        unit.setDefaultConfig(config);
    }

    public void setCustomParams(Map<String, Object> params) {
        unit.setCustomParams(params);
    }

    public void setAutoLoadCallback(boolean autoLoadCallback) {
        unit.setAutoLoadCallback(autoLoadCallback);
    }

    public void closeAutoShow() {
        autoShow = false;
    }

    public boolean isReady() {
        return unit.isReady();
    }

    /**
     * Every load in this stub succeeds on the main thread with a placeholder, and onAdLoadFailed
     * is never called, unlike TradPlus, which reports onAdLoadFailed when no ad fills.
     */
    public void loadAd(String adUnitId) {
        unit.adUnit = adUnitId;
        unit.load(info -> {
            loadedInfo = info;
            if (listener != null) {
                listener.onAdLoaded(info);
            }
            if (autoShow) {
                showAd();
            }
        });
    }

    public void showAd() {
        final TPAdInfo info = loadedInfo;
        if (info == null || !unit.isReady()) {
            if (listener != null) {
                listener.onAdShowFailed(new TPAdError(-1, "ad not ready"), info);
            }
            return;
        }
        unit.used();
        removeAllViews();
        View ad = PlaceholderAd.view(getContext(), "Ad");
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(info);
            }
        });
        addView(ad);
        if (listener != null) {
            listener.onAdImpression(info);
        }
    }

    public void onDestroy() {
        unit.onDestroy();
        removeAllViews();
        if (loadedInfo != null && listener != null) {
            listener.onAdClosed(loadedInfo);
        }
        loadedInfo = null;
    }

    private static final class Unit extends TPPlaceholderAd {
        String adUnit;

        Unit(Context context) {
            super(context, null);
        }

        void load(LoadedCallback callback) {
            startLoad(callback);
        }

        void used() {
            consume();
        }

        @Override
        protected TPAdInfo newInfo() {
            return new TPAdInfo(adUnit);
        }
    }
}
