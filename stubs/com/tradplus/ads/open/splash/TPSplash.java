/*
 * Stand-in for the TradPlus SDK (not served): a splash unit. showAd puts the placeholder, with a
 * close label, in the container given to showAd or loadAd (or over the activity when the unit's
 * context is one) and reports the impression, a click on a tap and the close.
 */
package com.tradplus.ads.open.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TPPlaceholderAd;

import adstub.PlaceholderAd;

public class TPSplash extends TPPlaceholderAd {
    private SplashAdListener listener;
    private ViewGroup container;

    public TPSplash(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(ViewGroup container) {
        if (container != null) {
            this.container = container;
        }
        startLoad(info -> {
            if (listener != null) {
                listener.onAdLoaded(info, new TPBaseAd(info));
            }
        });
    }

    public void showAd() {
        showAd(container);
    }

    public void showAd(ViewGroup container) {
        final SplashAdListener target = listener;
        final TPAdInfo info = newInfo();
        if (!isReady()) {
            if (target != null) {
                target.onAdShowFailed(info, new TPAdError(-1, "ad not ready"));
            }
            return;
        }
        Runnable shown = () -> {
            if (target != null) {
                target.onAdImpression(info);
            }
        };
        Runnable click = () -> {
            if (target != null) {
                target.onAdClicked(info);
            }
        };
        Runnable close = () -> {
            if (target != null) {
                target.onAdClosed(info);
            }
        };
        if (container != null) {
            consume();
            PlaceholderAd.showInContainer(container, "Ad", shown, click, close);
        } else if (context instanceof Activity && PlaceholderAd.showFullScreen((Activity) context, "Ad", shown, click, close)) {
            consume();
        } else if (target != null) {
            target.onAdShowFailed(info, new TPAdError(-1, "no container to show the ad in"));
        }
    }
}
