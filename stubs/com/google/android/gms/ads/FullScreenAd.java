/*
 * Stand-in support for the AdMob API (play-services-ads-api, not served): what the app-open,
 * interstitial and rewarded stand-ins share. show puts the placeholder over the activity and reports
 * onAdShowedFullScreenContent, onAdImpression and a paid event of zero; a tap reports onAdClicked;
 * closing it reports onAdDismissedFullScreenContent.
 */
package com.google.android.gms.ads;

import android.app.Activity;

import adstub.PlaceholderAd;

public abstract class FullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    protected void showPlaceholder(Activity activity, final Runnable onShown) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        boolean shown = PlaceholderAd.showFullScreen(activity, "Ad", () -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (onPaidEventListener != null) {
                // Always zero USD in this stub, whereas the SDK reports the ad's estimated
                // earnings.
                onPaidEventListener.onPaidEvent(AdValue.zza(AdValue.PRECISION_UNKNOWN, "USD", 0L));
            }
            if (onShown != null) {
                onShown.run();
            }
        }, () -> {
            if (callback != null) {
                callback.onAdClicked();
            }
        }, () -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        if (!shown && callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(4, "The activity cannot show the ad.", "com.google.android.gms.ads"));
        }
    }
}
