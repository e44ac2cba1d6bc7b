/*
 * Routes TradPlus splash callbacks to the adapter. It limits delivery per placement through the
 * cachedKeys set of the source registered under 22, when that source is a TradPlusInitAdapter.
 * Impression and show failure both clear the adapter's cached ad first. A successful load is
 * rejected with -10009 if this listener's placement is already in the set. Otherwise it records
 * the adapter's placement id, sets an estimated price and the network type, and finishes the load
 * through a LoadNextCoroutine.
 */
package app.ads;

import kotlinx.coroutines.GlobalScope;
import xl.CoroutineLauncher;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;

import app.sharing.events.AdCacheManager;

/**
 * Bridges TradPlus splash events into TradPlusSplashAdapter.
 */
public final class TradPlusSplashListener extends SplashAdListener {

    public final String placementId;
    public final TradPlusSplashAdapter adapter;

    public TradPlusSplashListener(String placementId, TradPlusSplashAdapter splashAdapter) {
        this.placementId = placementId;
        this.adapter = splashAdapter;
    }

    @Override
    public final void onAdLoadFailed(TPAdError error) {
        // A null error is reported as code 0 with a null message.
        int errorCode = error != null ? error.getErrorCode() : 0;
        String errorMsg = null;
        if (error != null) {
            errorMsg = error.getErrorMsg();
        }
        adapter.onLoadFailed(errorCode, errorMsg);
    }

    @Override
    public final void onAdImpression(TPAdInfo adInfo) {
        TradPlusSplashAdapter splashAdapter = adapter;
        // The cached ad is cleared before the impression is reported, so it is not offered again
        // once it has been seen.
        splashAdapter.clearCachedAd();
        splashAdapter.onImpression();
        // Price info comes from the SDK's ad info at impression time, which can differ from the
        // estimate set on load.
        splashAdapter.onPriceInfo(AdPriceUtils.toAdPriceInfo(adInfo));
    }

    @Override
    public final void onAdClicked(TPAdInfo adInfo) {
        adapter.onClicked();
    }

    @Override
    public final void onAdShowFailed(TPAdInfo adInfo, TPAdError error) {
        TradPlusSplashAdapter splashAdapter = adapter;
        splashAdapter.clearCachedAd();
        splashAdapter.onShowFailed(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }

    @Override
    public final void onAdClosed(TPAdInfo adInfo) {
        adapter.onClosed();
    }

    @Override
    public final void onAdLoaded(TPAdInfo adInfo, TPBaseAd baseAd) {
        InitializableSdk source = AdCacheManager.getSource(22);
        boolean isTradPlus = source instanceof TradPlusInitAdapter;
        TradPlusSplashAdapter adapter = this.adapter;
        if (isTradPlus) {
            TradPlusInitAdapter tradPlusInitAdapter = (TradPlusInitAdapter) source;
            String placement = this.placementId;
            // The same placement must not deliver a second splash ad
            if (tradPlusInitAdapter.cachedKeys.contains(placement)) {
                adapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        InitializableSdk source2 = AdCacheManager.getSource(22);
        // Recorded only after the duplicate check passed, so the first load for a placement
        // succeeds and later ones hit the check above.
        if (source2 instanceof TradPlusInitAdapter) {
            ((TradPlusInitAdapter) source2).cachedKeys.add(adapter.placementId);
        }
        if (adInfo != null) {
            try {
                // An estimation failure is only printed; the price stays as it was and the load
                // still goes on.
                adapter.updatePrice(AdPriceUtils.estimateEcpm(adInfo.tpAdUnitId));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        String adNetworkId;
        // A null ad info or a null network id both fall back to an empty string before the type
        // lookup.
        if (adInfo == null || (adNetworkId = adInfo.adNetworkId) == null) {
            adNetworkId = "";
        }
        adapter.setNetworkType(AdPriceUtils.networkIdToType(adNetworkId));
        // onLoaded is not called directly from this callback; it runs in the launched coroutine on
        // GlobalScope once the price and network are set.
        CoroutineLauncher.launch(GlobalScope.INSTANCE, null, null, new LoadNextCoroutine(adapter, null), 3);
    }
}
