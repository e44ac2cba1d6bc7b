/* Stand-in for the AnyThink/TopOn SDK (not served): a rewarded unit; show puts the placeholder over the activity and reports play start, click, and on close play end, the reward and close. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholderUnit;
import com.anythink.core.api.AdError;

import adstub.PlaceholderAd;

public class ATRewardVideoAd extends ATPlaceholderUnit {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        final ATRewardVideoListener target = listener;
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!isAdReady()) {
            if (target != null) {
                target.onRewardedVideoAdPlayFailed(new AdError("4001", "ad not ready"), info);
            }
            return;
        }
        consume();
        boolean shown = PlaceholderAd.showFullScreen(activity, "Ad", () -> {
            if (target != null) {
                target.onRewardedVideoAdPlayStart(info);
            }
        }, () -> {
            if (target != null) {
                target.onRewardedVideoAdPlayClicked(info);
            }
        }, () -> {
            if (target != null) {
                // Play end waits for the close in this stub, while the SDK reports it when the
                // video finishes, before the close.
                target.onRewardedVideoAdPlayEnd(info);
                target.onReward(info);
                target.onRewardedVideoAdClosed(info);
            }
        });
        if (!shown && target != null) {
            target.onRewardedVideoAdPlayFailed(new AdError("4002", "activity cannot show the ad"), info);
        }
    }
}
