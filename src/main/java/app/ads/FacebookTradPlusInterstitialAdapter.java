/*
 * Loads, shows and tears down an interstitial through one of two paths chosen by adType. A value
 * of 0 drives an Audience Network InterstitialAd directly, with a bid payload taken from the load
 * parameters; any other value drives a TradPlus TPInterstitial. The single ad field holds
 * whichever object the active path created, and the casts in each branch rely on that. On the
 * TradPlus path, unmarkLoading removes unitId from the cachedKeys of the TradPlusInitAdapter under
 * cache key 22, the same set BannerAdCallback checks to reject repeat loads.
 */
package app.ads;

import kotlinx.coroutines.GlobalScope;
import xl.CoroutineLauncher;
import android.app.Activity;
import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.util.HashMap;

import ads.adapter.AdCallbackAdapter;
import app.sharing.events.AdCacheManager;
import app.core2.AdapterBridge;

public final class FacebookTradPlusInterstitialAdapter extends AdProvider {
    /**
     * Holds an InterstitialAd or a TPInterstitial depending on adType; null before loading and
     * after destroyAd.
     */
    public Object ad;
    /**
     * The last requested unit id, used by unmarkLoading; starts empty.
     */
    public String unitId;
    public final int adType;

    public FacebookTradPlusInterstitialAdapter(int type, AdCallbackAdapter callback) {
        super(callback);
        this.adType = type;
        this.unitId = "";
    }

    @Override
    public final void loadAd(String unitId, HashMap params) {
        switch (adType) {
            case 0: {
                this.unitId = unitId;
                Context context = com.bumptech.glide.d_2.h();
                try {
                    InterstitialAd interstitial = new InterstitialAd(context, unitId);
                    this.ad = interstitial;
                    // The bid payload is the params entry under the key shown, converted to text
                    // with String.valueOf.
                    interstitial.loadAd(interstitial.buildLoadAdConfig().withBid(String.valueOf(params.get("gipAsAJt"))).withAdListener(new FacebookInterstitialCallback(this)).build());
                } catch (Throwable exception) {
                    // Any throwable here, including one from a null params map, becomes load
                    // failure -10007.
                    onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
                }
                break;
            }
            default: {
                Context context = com.bumptech.glide.d_2.h();
                // With a null context, nothing loads and the failure is reported as -10008.
                if (context != null) {
                    // A new request first runs FetchAndLoadCoroutine on GlobalScope; otherwise the
                    // TradPlus ad loads right away with no default config.
                    if (AdPriceUtils.isNewRequest(unitId)) {
                        CoroutineLauncher.launch(GlobalScope.INSTANCE, null, null, new FetchAndLoadCoroutine(context, unitId, this, params, null), 3);
                    } else {
                        loadTradPlusAd(unitId, null);
                    }
                } else {
                    onLoadFailed(-10008, "ERROR_LOAD_NULL");
                }
                break;
            }
        }
    }

    @Override
    public final boolean showAd(Activity activity) {
        boolean success = true;
        int type = adType;
        switch (type) {
            case 0:
                // The Audience Network path shows whenever an ad object exists, without a
                // readiness check.
                InterstitialAd interstitial = (InterstitialAd) this.ad;
                if (interstitial != null) {
                    interstitial.show();
                } else {
                    success = false;
                }
                return success;
            default:
                TPInterstitial tpAd = (TPInterstitial) this.ad;
                // TradPlus shows only when the ad reports ready; otherwise false tells the caller
                // nothing was shown.
                if (tpAd != null && (tpAd.isReady() ? 1 : 0) != 0) {
                    TPInterstitial tpAdAgain = (TPInterstitial) this.ad;
                    if (tpAdAgain != null) {
                        tpAdAgain.showAd(activity, null);
                    }
                } else {
                    success = false;
                }
                return success;
        }
    }

    @Override
    public final void destroyAd() {
        switch (adType) {
            case 0:
                InterstitialAd interstitial = (InterstitialAd) this.ad;
                if (interstitial != null) {
                    interstitial.destroy();
                }
                this.ad = null;
                break;
            default:
                TPInterstitial tpAd = (TPInterstitial) this.ad;
                if (tpAd != null) {
                    // The listener is cleared before onDestroy so the destroyed ad can no longer
                    // call back into this adapter.
                    tpAd.setAdListener(null);
                }
                TPInterstitial tpAdAgain = (TPInterstitial) this.ad;
                if (tpAdAgain != null) {
                    tpAdAgain.onDestroy();
                }
                // Clearing the field makes isNotReady return true and lets the next loadTradPlusAd
                // build a new TPInterstitial.
                this.ad = null;
                break;
        }
    }

    @Override
    public final boolean isNotReady() {
        boolean success = true;
        int type = adType;
        switch (type) {
            case 0:
                // On this path, any non-null ad counts as ready.
                return (InterstitialAd) this.ad != null ? false : success;
            default:
                TPInterstitial tpAd = (TPInterstitial) this.ad;
                if ((tpAd != null && !tpAd.isReady() ? 1 : 0) != 0) {
                    // Checking readiness also clears the loading mark when an ad exists but is not
                    // ready.
                    unmarkLoading();
                }
                TPInterstitial tpAdAgain = (TPInterstitial) this.ad;
                if (tpAdAgain != null && tpAdAgain.isReady()) {
                    success = false;
                }
                // Returns false only when the TPInterstitial exists and is ready; a null ad is
                // reported as not ready.
                return success;
        }
    }

    @Override
    public final void release() {
        switch (adType) {
            case 0:
                break;
            default:
                // Only the TradPlus path keeps a loading mark, so only it is cleared.
                unmarkLoading();
                break;
        }
    }

    public final void loadTradPlusAd(String unitId, String defaultConfig) {
        this.unitId = unitId;
        Context context = com.bumptech.glide.d_2.h();
        kotlin.Unit unit = null;
        if (context != null) {
            TPInterstitial tpAd = (TPInterstitial) this.ad;
            // The TPInterstitial is built and wired once per adapter and reused on later loads
            // until destroyAd clears it.
            if (tpAd == null) {
                this.ad = new TPInterstitial(context, unitId);
                if (defaultConfig != null) {
                    // A blank default config is treated like none and is not applied.
                    String config = kotlin.text.StringsKt.isBlank(defaultConfig) ^ true ? defaultConfig : null;
                    if (config != null) {
                        TPInterstitial tpAdConfig = (TPInterstitial) this.ad;
                        if (tpAdConfig != null) {
                            tpAdConfig.setDefaultConfig(config);
                        }
                    }
                }
                TPInterstitial tpAdCheck = (TPInterstitial) this.ad;
                if ((tpAdCheck != null && !tpAdCheck.isReady() ? 1 : 0) != 0) {
                    unmarkLoading();
                }
                TPInterstitial tpAdAutoLoad = (TPInterstitial) this.ad;
                if (tpAdAutoLoad != null) {
                    tpAdAutoLoad.setAutoLoadCallback(true);
                }
                TPInterstitial tpAdListener = (TPInterstitial) this.ad;
                if (tpAdListener != null) {
                    tpAdListener.setAdListener(new AdapterBridge(unitId, this, 0));
                }
                TPInterstitial tpAdAllLoad = (TPInterstitial) this.ad;
                if (tpAdAllLoad != null) {
                    tpAdAllLoad.setAllAdLoadListener(new PriorityBiddingListener(unitId, 4));
                }
            } else if (!tpAd.isReady()) {
                // An existing ad that is not ready has its loading mark cleared before it loads
                // again.
                unmarkLoading();
            }
            TPInterstitial tpAdLoad = (TPInterstitial) this.ad;
            if (tpAdLoad != null) {
                tpAdLoad.loadAd();
                unit = kotlin.Unit.INSTANCE;
            }
        }
        // unit stays null when there is no context, so the load is reported as -10008.
        if (unit == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    public final void unmarkLoading() {
        // Does nothing unless the cache entry under key 22 is a TradPlusInitAdapter.
        InitializableSdk cached = AdCacheManager.getCache(22);
        if (cached instanceof TradPlusInitAdapter) {
            TradPlusInitAdapter history = (TradPlusInitAdapter) cached;
            String unitId = this.unitId;
            history.cachedKeys.remove(unitId);
        }
    }
}
