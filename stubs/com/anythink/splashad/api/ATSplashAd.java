/* Stand-in for the AnyThink/TopOn SDK (not served): a splash unit; show puts the placeholder, with a close label, in the container and reports show, click and dismiss. */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholderUnit;
import com.anythink.core.api.AdError;

import adstub.PlaceholderAd;

public class ATSplashAd extends ATPlaceholderUnit {
    private ATSplashExListener listener;
    /**
     * This stub only stores the timeout and never times out, while the SDK calls onAdLoadTimeout
     * once a load runs past it.
     */
    private final int fetchTimeout;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchTimeout) {
        super(context, placementId);
        this.listener = listener;
        this.fetchTimeout = fetchTimeout;
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public int getFetchTimeout() {
        return fetchTimeout;
    }

    public void loadAd() {
        startLoad(() -> {
            if (listener != null) {
                // This is always false here, since no load in this stub can time out.
                listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        final ATSplashExListener target = listener;
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!isAdReady() || container == null) {
            if (target != null) {
                target.onNoAdError(new AdError("4001", !isAdReady() ? "ad not ready" : "no container to show the ad in"));
            }
            return;
        }
        consume();
        PlaceholderAd.showInContainer(container, "Ad", () -> {
            if (target != null) {
                target.onAdShow(info);
            }
        }, () -> {
            if (target != null) {
                target.onAdClick(info);
            }
        }, () -> {
            if (target != null) {
                target.onAdDismiss(info, new ATSplashAdExtraInfo(ATSplashAdExtraInfo.DISMISS_TYPE_SKIP));
            }
        });
    }
}
