/* Stand-in for the TradPlus SDK (not served): an interstitial unit; showAd puts the placeholder over the activity and reports impression, video start, click, video end and close. */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TPPlaceholderAd;

import adstub.PlaceholderAd;

public class TPInterstitial extends TPPlaceholderAd {
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * A load in this stub never fails, so onAdFailed is never called, unlike TradPlus, which
     * reports onAdFailed when no ad fills.
     */
    public void loadAd() {
        startLoad(info -> {
            if (listener != null) {
                listener.onAdLoaded(info);
            }
        });
    }

    public void showAd(Activity activity, String sceneId) {
        final InterstitialAdListener target = listener;
        final TPAdInfo info = newInfo();
        info.sceneId = sceneId;
        if (!isReady()) {
            if (target != null) {
                target.onAdVideoError(info, new TPAdError(-1, "ad not ready"));
            }
            return;
        }
        consume();
        boolean shown = PlaceholderAd.showFullScreen(activity, "Ad", () -> {
            if (target != null) {
                target.onAdImpression(info);
                target.onAdVideoStart(info);
            }
        }, () -> {
            if (target != null) {
                target.onAdClicked(info);
            }
        }, () -> {
            if (target != null) {
                target.onAdVideoEnd(info);
                target.onAdClosed(info);
            }
        });
        if (!shown && target != null) {
            target.onAdVideoError(info, new TPAdError(-1, "activity cannot show the ad"));
        }
    }
}
