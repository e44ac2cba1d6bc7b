/*
 * AnyThink rewarded-video provider. load remembers the placement, builds the ATRewardVideoAd once
 * with its bidding-status and reward listeners, and calls load on it; later loads reuse that
 * object. Whenever the ad is found not ready, the placement is removed from the pending collection
 * of AnyThinkInitializer, looked up as SDK 26. onDestroy does the same removal after
 * notifyExpired. clear detaches the listener and drops the object, so the next load creates a
 * fresh one.
 */
package app.ads;

import android.content.Context;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.HashMap;

import kotlin.Unit;

import ads.adapter.AdCallbackAdapter;
import app.sharing.events.AdCacheManager;
import app.reward.RewardAdHandler;

public final class RewardedAdProvider extends AdProvider {
    public RewardedAdProvider(AdCallbackAdapter callback) {
        super(callback);
    }

    public ATRewardVideoAd rewardAd;
    public String placementId = "";
    public double price;

    /** The AnyThink rewarded ad object (rewardAd), under the name the listener reads. */
    public final ATRewardVideoAd getRewardVideoAd() {
        return rewardAd;
    }

    /** The price kept from an earlier load (price), the listener's fallback estimate. */
    public final double getDefaultPrice() {
        return price;
    }

    /** The placement being loaded (placementId). */
    public final String getAdUnitId() {
        return placementId;
    }

    /** Drops a loaded ad that was rejected (clear). */
    public final void discardAd() {
        clear();
    }

    @Override
    public final void load(String placementId, HashMap legacyAdObject) {
        this.placementId = placementId;
        // With no context, result stays null and the load is reported as failed with -10008.
        Context context = com.bumptech.glide.d_2.h();
        Unit result;
        if (context == null) {
            result = null;
        } else {
            ATRewardVideoAd current = this.rewardAd;
            if (current == null) {
                // The new ad is tied to the placement ID given now. Later loads reuse it even if
                // the ID changes, until clear drops it.
                this.rewardAd = new ATRewardVideoAd(context, this.placementId);
                // A freshly built ad is normally not ready, so this removal usually runs on the
                // first load.
                if (!this.rewardAd.isAdReady()) {
                    InitializableSdk sdk = AdCacheManager.getSdk(26);
                    if (sdk instanceof AnyThinkInitializer) {
                        ((AnyThinkInitializer) sdk).pending.remove(this.placementId);
                    }
                }

                ATRewardVideoAd ad = this.rewardAd;
                if (ad != null) {
                    ad.setAdSourceStatusListener(new BiddingStatusListener(this, placementId, 4));
                }

                ad = this.rewardAd;
                if (ad != null) {
                    ad.setAdListener(new RewardAdHandler(this, placementId, 0));
                }
            } else {
                if (!current.isAdReady()) {
                    InitializableSdk sdk = AdCacheManager.getSdk(26);
                    if (sdk instanceof AnyThinkInitializer) {
                        ((AnyThinkInitializer) sdk).pending.remove(this.placementId);
                    }
                }
            }

            // Reaching here, rewardAd is set, so load is called and result is Unit.
            ATRewardVideoAd ad = this.rewardAd;
            if (ad != null) {
                ad.load();
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
        }

        if (result == null) {
            this.notifyFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    /**
     * Returns true when there is no ad object or it is not ready. Asking also removes the
     * placement from the pending collection in the not-ready case, so this check changes SDK-side
     * state.
     */
    @Override
    public final boolean isEmpty() {
        ATRewardVideoAd ad = this.rewardAd;
        if (ad != null && !ad.isAdReady()) {
            InitializableSdk sdk = AdCacheManager.getSdk(26);
            if (sdk instanceof AnyThinkInitializer) {
                ((AnyThinkInitializer) sdk).pending.remove(this.placementId);
            }
        }
        ATRewardVideoAd current = this.rewardAd;
        return current == null || !current.isAdReady();
    }

    @Override
    public final void clear() {
        ATRewardVideoAd ad = this.rewardAd;
        if (ad != null) {
            // The listener is detached before the reference is dropped, so the old object no
            // longer calls back into this provider's handler.
            ad.setAdListener(null);
        }

        this.rewardAd = null;
    }

    @Override
    public final void onDestroy() {
        // rewardAd is not cleared here; only clear drops it.
        this.notifyExpired();
        InitializableSdk sdk = AdCacheManager.getSdk(26);
        if (sdk instanceof AnyThinkInitializer) {
            ((AnyThinkInitializer) sdk).pending.remove(this.placementId);
        }
    }

}
