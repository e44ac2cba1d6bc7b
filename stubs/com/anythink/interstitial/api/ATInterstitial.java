/* Stand-in for the AnyThink/TopOn SDK (not served): an interstitial unit; show puts the placeholder over the activity and reports show, video start, click, video end and close. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholderUnit;
import com.anythink.core.api.AdError;

import adstub.PlaceholderAd;

public class ATInterstitial extends ATPlaceholderUnit {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        final ATInterstitialListener target = listener;
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!isAdReady()) {
            if (target != null) {
                target.onInterstitialAdVideoError(new AdError("4001", "ad not ready"));
            }
            return;
        }
        consume();
        boolean shown = PlaceholderAd.showFullScreen(activity, "Ad", () -> {
            if (target != null) {
                target.onInterstitialAdShow(info);
                target.onInterstitialAdVideoStart(info);
            }
        }, () -> {
            if (target != null) {
                target.onInterstitialAdClicked(info);
            }
        }, () -> {
            if (target != null) {
                // Video end waits for the close in this stub, while the SDK reports it when the
                // video finishes playing.
                target.onInterstitialAdVideoEnd(info);
                target.onInterstitialAdClose(info);
            }
        });
        if (!shown && target != null) {
            target.onInterstitialAdVideoError(new AdError("4002", "activity cannot show the ad"));
        }
    }
}
