/*
 * Forwards TradPlus banner events for one ad unit to a TradPlusBannerAdapter. On load it rejects a
 * unit id already present in the cachedKeys of the TradPlusInitAdapter stored under cache key 22.
 * It then records the adapter's placement there, sets the price and network type, and launches
 * RefreshAdTask. Impressions and show failures first call removeCachedBanner.
 */
package app.ads;

import kotlinx.coroutines.GlobalScope;
import xl.CoroutineLauncher;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

import java.util.HashSet;

import app.sharing.events.AdCacheManager;

public final class BannerAdCallback extends BannerAdListener {
    public final String adUnitId;
    public final TradPlusBannerAdapter listener;

    public BannerAdCallback(String adUnitId, TradPlusBannerAdapter listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked(TPAdInfo info) {
        this.listener.onClicked();
    }

    @Override
    public final void onAdClosed(TPAdInfo info) {
        this.listener.onClosed();
    }

    @Override
    public final void onAdImpression(TPAdInfo info) {
        TradPlusBannerAdapter listener = this.listener;
        // The cached banner is dropped first; the impression is then logged and priced from the
        // TPAdInfo.
        listener.removeCachedBanner();
        listener.onImpressionLogged();
        listener.reportPriceInfo(AdPriceUtils.toAdPriceInfo(info));
    }

    @Override
    public final void onAdLoadFailed(TPAdError error) {
        // A null error reports code 0 and a null message.
        int code = error != null ? error.getErrorCode() : 0;
        String message = error != null ? error.getErrorMsg() : null;
        this.listener.onLoadFailed(code, message);
    }

    @Override
    public final void onAdLoaded(TPAdInfo info) {
        InitializableSdk cached = AdCacheManager.getCache(22);
        boolean isHistory = cached instanceof TradPlusInitAdapter;
        TradPlusBannerAdapter listener = this.listener;
        if (isHistory) {
            TradPlusInitAdapter history = (TradPlusInitAdapter) cached;
            String id = this.adUnitId;
            // A unit id already in the set means it was marked before, so this load is reported as
            // -10009 and nothing else runs.
            if (history.cachedKeys.contains(id)) {
                listener.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        InitializableSdk cached2 = AdCacheManager.getCache(22);
        if (cached2 instanceof TradPlusInitAdapter) {
            TradPlusInitAdapter history = (TradPlusInitAdapter) cached2;
            String placement = listener.placement;
            // Marks the adapter's placement as loaded in the same set.
            history.cachedKeys.add(placement);
        }
        if (info != null) {
            try {
                // Errors from price estimation are printed and skipped so the load still
                // completes; a null info sets no price.
                listener.updatePrice(AdPriceUtils.estimateEcpm(info.tpAdUnitId));
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }
        HashSet requestedIds = AdPriceUtils.requestedIds;
        String adNetworkId;
        if (info == null || (adNetworkId = info.adNetworkId) == null) {
            // A missing network id is mapped from an empty string.
            adNetworkId = "";
        }
        listener.setNetworkType(AdPriceUtils.networkIdToType(adNetworkId));
        // RefreshAdTask runs on GlobalScope, so it is not cancelled along with any caller's scope.
        CoroutineLauncher.launch(GlobalScope.INSTANCE, null, null, new RefreshAdTask(listener, null), 3);
    }

    @Override
    public final void onAdShowFailed(TPAdError error, TPAdInfo info) {
        TradPlusBannerAdapter listener = this.listener;
        listener.removeCachedBanner();
        listener.onShowFailed(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }
}
