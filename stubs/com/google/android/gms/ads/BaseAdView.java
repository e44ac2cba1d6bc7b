/*
 * Stand-in for the AdMob API (play-services-ads-api, not served): a banner view. loadAd shows the
 * plain placeholder and reports onAdLoaded, onAdImpression and a paid event of zero; a tap reports
 * onAdClicked and onAdOpened.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adstub.PlaceholderAd;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId = "";
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Every load shows the placeholder after a post, whereas the SDK fetches an ad and may call
     * onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        destroyed = false;
        PlaceholderAd.post(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            View ad = PlaceholderAd.view(getContext(), "Ad");
            if (adSize != null) {
                ad.setMinimumHeight(adSize.getHeightInPixels(getContext()));
            }
            ad.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                    adListener.onAdOpened();
                }
            });
            addView(ad);
            responseInfo = new ResponseInfo();
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (onPaidEventListener != null) {
                // The value is always zero USD here, unlike the SDK, which reports the ad's
                // estimated earnings.
                onPaidEventListener.onPaidEvent(AdValue.zza(AdValue.PRECISION_UNKNOWN, "USD", 0L));
            }
        });
    }

    /**
     * Does nothing here, whereas the SDK pauses the view's extra processing until resume.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        responseInfo = null;
    }
}
