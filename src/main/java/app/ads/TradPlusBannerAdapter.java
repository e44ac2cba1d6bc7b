/*
 * Drives a TradPlus banner. load either starts LoadBannerCoroutine for a new request or calls
 * loadBanner directly, and loadBanner replaces any existing TPBanner with a freshly configured one
 * and starts its load. render shows the banner through BannerShowCoroutine on the main dispatcher,
 * and destroy detaches and releases it. The placement id from the last loadBanner is the key
 * removed from TradPlusInitAdapter's cachedKeys whenever the banner is found not ready or clear is
 * called.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.open.banner.TPBanner;

import java.util.HashMap;

import kotlin.Unit;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import app.ads.AdManager;
import xl.CoroutineLauncher;

public final class TradPlusBannerAdapter extends AdProvider {

    // TradPlus banner
    public TPBanner mTPBanner;

    /** The TradPlus banner view of this provider. */
    public TPBanner getBanner() {
        // Null before the first successful loadBanner and after destroy.
        return mTPBanner;
    }

    // Banner height
    public float bannerHeight = 50f;

    // Placement id
    public String placement = "";

    public TradPlusBannerAdapter(banner.BannerAdCallback adController) {
        super(adController);
    }


    @Override
    public final void load(HashMap params, String orderId, boolean needToLoad) {

        // With no context nothing is loaded and the failure is reported as -10008.
        Context context = com.bumptech.glide.d_2.h();
        if (context == null) {
            onFailed(-10008, "ERROR_LOAD_NULL");
            return;
        }
        // New requests go through a coroutine launched in GlobalScope with no dispatcher given;
        // other requests load at once with no default config.
        if (AdPriceUtils.isNewRequest(orderId)) {
            CoroutineLauncher.launch(
                    GlobalScope.INSTANCE, null, null, new LoadBannerCoroutine(context, orderId, this, needToLoad, params, null), 3);
        } else {
            loadBanner(orderId, null);
        }
    }

    public final void loadBanner(String orderId, String defaultConfig) {
        // Stored before the context check, so even a failed load changes the key that
        // removeCachedBanner uses.
        placement = orderId;
        Context context = com.bumptech.glide.d_2.h();
        Unit unit = null;
        if (context != null) {
            // The old banner is released before a new one is created, so this adapter holds only
            // one TPBanner at a time.
            destroy();
            mTPBanner = new TPBanner(context);
            if (defaultConfig != null) {
                // a blank default config is treated as absent
                String bidData = kotlin.text.StringsKt.isBlank(defaultConfig) ? null : defaultConfig;
                // For a defaultConfig of "  " the blank check gives null and setDefaultConfig is
                // skipped; a non-blank string is applied for this orderId.
                if (bidData != null) {
                    TPBanner tPBanner = mTPBanner;
                    if (tPBanner != null) {
                        tPBanner.setDefaultConfig(orderId, bidData);
                    }
                }
            }

            HashMap<String, Object> trackingParams = new HashMap<>();
            // Fixed 320 by 50 size, sent to the SDK as custom params.
            trackingParams.put("width", 320);
            trackingParams.put("height", 50);
            // Reset to 50 so it matches the height sent in the custom params.
            bannerHeight = 50f;

            TPBanner tPBanner = mTPBanner;
            if (tPBanner != null) {
                tPBanner.setCustomParams(trackingParams);
            }
            TPBanner tPBanner1 = mTPBanner;
            if (tPBanner1 != null) {
                tPBanner1.setAutoLoadCallback(true);
            }

            TPBanner tPBanner2 = mTPBanner;
            if (tPBanner2 != null) {
                tPBanner2.setAdListener(new BannerAdCallback(orderId, this));
            }

            TPBanner tPBanner3 = mTPBanner;
            if (tPBanner3 != null) {
                tPBanner3.setAllAdLoadListener(new PriorityBiddingListener(orderId, 3));
            }
            TPBanner tPBanner4 = mTPBanner;
            // This checks the banner just built, so unless the SDK already reports it ready, its
            // placement key is removed from the cached set before loading.
            if ((tPBanner4 == null || tPBanner4.isReady()) ? false : true) {
                removeCachedBanner();
            }

            TPBanner tPBanner5 = mTPBanner;
            if (tPBanner5 != null) {
                // Auto-show is turned off before loadAd, so display goes through render.
                tPBanner5.closeAutoShow();
            }
            TPBanner tPBanner6 = mTPBanner;
            if (tPBanner6 != null) {
                tPBanner6.loadAd(orderId);
                unit = Unit.INSTANCE;
            }
        }
        // unit is set only when loadAd was called, so a null context ends here with -10008, the
        // same code that load uses.
        if (unit == null) {
            onFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean render(Activity activity, ViewGroup container) {

        // true means only that the show coroutine was launched; the banner is attached later on
        // the main thread.
        if (mTPBanner != null) {
            CoroutineLauncher.launch(
                    GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, null, new BannerShowCoroutine(this, container), 2);
            return true;
        }

        return false;
    }

    @Override
    public final void destroy() {
        TPBanner tPBanner = this.mTPBanner;
        if (tPBanner != null) {
            // The listener is cleared before onDestroy, so the released banner no longer calls
            // back into this adapter.
            tPBanner.setAdListener(null);
        }
        TPBanner tPBanner2 = this.mTPBanner;
        if (tPBanner2 != null) {
            tPBanner2.onDestroy();
        }
        this.mTPBanner = null;
    }

    @Override
    public final boolean isAdMissing() {
        TPBanner tPBanner = this.mTPBanner;
        boolean z = true;
        // A banner that exists but is not ready loses its cache entry as a side effect of this
        // check.
        if (tPBanner != null && !tPBanner.isReady()) {
            removeCachedBanner();
        }
        TPBanner tPBanner2 = this.mTPBanner;
        // Missing means there is no banner or it is not ready; only a ready banner returns false.
        if (tPBanner2 == null || !tPBanner2.isReady()) {
            return z;
        }
        z = false;
        return z;
    }

    @Override
    public final void clear() {
        removeCachedBanner();
    }

    /** The banner loaded (BannerAdCallback starts this once its price and network type are set). */
    public final void refresh() {
        onLoaded();
    }
    public final void removeCachedBanner() {
        // If this provider is null or is not a TradPlusInitAdapter, nothing is removed, since
        // instanceof is false for null.
        InitializableSdk provider = AdManager.getAdProvider(22);

        if (provider instanceof TradPlusInitAdapter) {
            ((TradPlusInitAdapter) provider).cachedKeys.remove(placement);
        }
    }
}
