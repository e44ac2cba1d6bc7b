/*
 * Wraps one AnyThink ATInterstitial for a placement. The first load builds it, attaches a
 * BiddingStatusListener and an InterstitialListener, and starts it. Later loads reuse the same
 * instance. Whenever the held ad is found not ready in load or isExpired, and on every show and
 * release, the placement id is removed from the pending set of the source registered under 26, if
 * that source is an AnyThinkInitializer. destroy drops the instance so the next load builds and
 * wires a new one.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.anythink.interstitial.api.ATInterstitial;

import java.util.HashMap;

import ads.adapter.AdCallbackAdapter;
import app.work.InterstitialListener;
import app.sharing.events.AdCacheManager;

public final class AnyThinkInterstitialAdapter extends AdProvider {

    public ATInterstitial interstitialAd;
    public double price;
    public String placementId = "";

    public AnyThinkInterstitialAdapter(AdCallbackAdapter adCallbackAdapter) {
        super(adCallbackAdapter);
    }

    @Override
    public final void load(String placement, HashMap map) {
        // Stored first because every later pending-set removal uses this field, not the argument.
        this.placementId = placement;
        Context context = com.bumptech.glide.d_2.h();
        boolean started = false;
        // With no context nothing is built or loaded, so started stays false and the load fails
        // with -10008.
        if (context != null) {
            ATInterstitial current = this.interstitialAd;
            if (current == null) {
                this.interstitialAd = new ATInterstitial(context, placement);
                // A freshly built ad is normally not ready yet, so this removal runs on most first
                // loads.
                if (!this.interstitialAd.isAdReady()) {
                    InitializableSdk source = AdCacheManager.getSource(26);
                    if (source instanceof AnyThinkInitializer) {
                        ((AnyThinkInitializer) source).pending.remove(this.placementId);
                    }
                }
                ATInterstitial load = this.interstitialAd;
                if (load != null) {
                    // Listeners are attached only when the instance is created; a reused instance
                    // keeps the ones it already has.
                    load.setAdSourceStatusListener(new BiddingStatusListener(this, placement, 2));
                }
                ATInterstitial load2 = this.interstitialAd;
                if (load2 != null) {
                    load2.setAdListener(new InterstitialListener(this, placement));
                }
            } else if (!current.isAdReady()) {
                InitializableSdk source2 = AdCacheManager.getSource(26);
                if (source2 instanceof AnyThinkInitializer) {
                    ((AnyThinkInitializer) source2).pending.remove(this.placementId);
                }
            }
            ATInterstitial load3 = this.interstitialAd;
            if (load3 != null) {
                load3.load();
                started = true;
            }
        }
        // started is set only after load() was actually called, so a null context or a null ad
        // both end here.
        if (!started) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean show(Activity activity) {
        // State is reset and the placement cleared from pending before readiness is checked, so a
        // show that returns false still does both.
        resetState();
        InitializableSdk source = AdCacheManager.getSource(26);
        if (source instanceof AnyThinkInitializer) {
            ((AnyThinkInitializer) source).pending.remove(this.placementId);
        }
        ATInterstitial ad = this.interstitialAd;
        // Nothing is shown if there is no ad or it is not ready yet; the caller sees false.
        if (ad == null || !ad.isAdReady()) {
            return false;
        }
        ATInterstitial adShow = this.interstitialAd;
        if (adShow != null) {
            adShow.show(activity);
        }
        return true;
    }

    @Override
    public final void destroy() {
        ATInterstitial ad = this.interstitialAd;
        if (ad != null) {
            ad.setAdListener(null);
        }
        // Clearing the field makes isExpired report true until the next load creates a new ad.
        this.interstitialAd = null;
    }

    @Override
    public final boolean isExpired() {
        ATInterstitial ad = this.interstitialAd;
        if (ad != null && !ad.isAdReady()) {
            InitializableSdk source = AdCacheManager.getSource(26);
            if (source instanceof AnyThinkInitializer) {
                ((AnyThinkInitializer) source).pending.remove(this.placementId);
            }
        }
        ATInterstitial ad2 = this.interstitialAd;
        // Expired means no ad at all or one the SDK no longer reports as ready.
        return ad2 == null || !ad2.isAdReady();
    }

    @Override
    public final void release() {
        resetState();
        InitializableSdk source = AdCacheManager.getSource(26);
        if (source instanceof AnyThinkInitializer) {
            ((AnyThinkInitializer) source).pending.remove(this.placementId);
        }
    }
}
