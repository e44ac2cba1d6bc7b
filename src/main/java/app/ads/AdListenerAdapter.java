/*
 * Forwards Google Mobile Ads listener callbacks to the ad owner and picks the owner's concrete
 * type by kind: 0 means a GoogleBannerAdapter, and any other value means a NativeAdAdapter. The
 * clicked flag is shared across callbacks so that a click followed by an open is reported only
 * once. Load success and load failure also keep the per-unit amounts in CacheStore and ValueCache
 * in step with the banner's price, using adUnitId as the key.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import java.util.HashMap;

import app.helper.AppUtils;
import pricing.CheckBindingAdapters;

public final class AdListenerAdapter extends AdListener {

    /**
     * Key under which prices are written to CacheStore and read from ValueCache.
     */
    public final String adUnitId;
    /**
     * Decides how owner is cast in every callback; if owner is of the other type, the cast throws
     * ClassCastException.
     */
    public final int kind;

    public AdListenerAdapter(AdProvider owner, String str, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.adUnitId = str;
    }

    /**
     * True from a reported click until the next close, impression or open, so that onAdOpened can
     * skip a second click report.
     */
    public boolean clicked;
    public final BannerAdPresenter owner;

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        switch (this.kind) {
            case 0:
                super.onAdClicked();
                this.clicked = true;
                ((GoogleBannerAdapter) this.owner).handleClick();
                break;
            default:
                super.onAdClicked();
                this.clicked = true;
                ((NativeAdAdapter) this.owner).handleClick();
                break;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
        switch (this.kind) {
            case 0:
                super.onAdClosed();
                this.clicked = false;
                ((GoogleBannerAdapter) this.owner).handleClosed();
                break;
            default:
                super.onAdClosed();
                this.clicked = false;
                ((NativeAdAdapter) this.owner).handleClosed();
                break;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                GoogleBannerAdapter googleBannerAdapter = (GoogleBannerAdapter) this.owner;
                // Prices at or below 1e-9 count as no price, so nothing is subtracted for a banner
                // that never had one.
                if (googleBannerAdapter.price > 1.0E-9d) {
                    CacheStore.subtractAmount(this.adUnitId, googleBannerAdapter.price);
                }
                googleBannerAdapter.handleLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                break;
            default:
                super.onAdFailedToLoad(loadAdError);
                NativeAdAdapter nativeAdAdapter = (NativeAdAdapter) this.owner;
                if (nativeAdAdapter.ecpm > 1.0E-9d) {
                    CacheStore.subtractAmount(this.adUnitId, nativeAdAdapter.ecpm);
                }
                nativeAdAdapter.handleLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
                break;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        switch (this.kind) {
            case 0:
                super.onAdImpression();
                // An impression ends any pending click, so a later open is counted as a new click.
                this.clicked = false;
                GoogleBannerAdapter googleBannerAdapter = (GoogleBannerAdapter) this.owner;
                // If the banner is not shown yet, the impression is deferred by setting
                // shouldShowOnReady instead of being reported now.
                if (googleBannerAdapter.isShown) {
                    googleBannerAdapter.handleImpression();
                } else {
                    googleBannerAdapter.shouldShowOnReady = true;
                }
                break;
            default:
                super.onAdImpression();
                this.clicked = false;
                ((NativeAdAdapter) this.owner).handleImpression();
                break;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0:
                super.onAdLoaded();
                GoogleBannerAdapter googleBannerAdapter = (GoogleBannerAdapter) this.owner;
                BaseAdView baseAdView = googleBannerAdapter.adView;
                // Any link of the response chain may be null; a null anywhere gives an empty
                // placement instead of an exception.
                ResponseInfo responseInfo = baseAdView != null ? baseAdView.getResponseInfo() : null;
                AdapterResponseInfo loadedAdapterResponseInfo = responseInfo != null ? responseInfo.getLoadedAdapterResponseInfo() : null;
                String adSourceId = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceId() : null;
                googleBannerAdapter.placement = adSourceId != null ? adSourceId : "";
                HashMap hashMap = ValueCache.cache;
                String str = this.adUnitId;
                // This is the stored floor for the unit, and the banner's price is raised to it
                // when lower. For example, price 2.0 with floor 3.5 gives setPrice(3.5), price 0
                // with floor 1.2 gives setPrice(1.2), and both at 0 leave the price untouched.
                double cliffFactor = ValueCache.getValue(str);
                double d = googleBannerAdapter.price;
                if (d > 1.0E-9d) {
                    // The unrounded price is stored first, and rawPrice keeps its rounded form
                    // before setPrice may replace the price with the floor.
                    CacheStore.setAmount(str, d);
                    googleBannerAdapter.rawPrice = CheckBindingAdapters.roundPrice(googleBannerAdapter.price);
                    double d2 = googleBannerAdapter.price;
                    if (d2 > cliffFactor) {
                        googleBannerAdapter.setPrice(d2);
                    } else {
                        googleBannerAdapter.setPrice(cliffFactor);
                    }
                } else if (cliffFactor > 1.0E-9d) {
                    googleBannerAdapter.setPrice(cliffFactor);
                }
                // The network type is derived from the ad source id resolved above, so this call
                // must come after placement is set.
                googleBannerAdapter.setNetworkType(AppUtils.mapIdToType(googleBannerAdapter.placement));
                googleBannerAdapter.handleLoaded();
                break;
            default:
                // For the native kind, a load is not forwarded to the owner.
                super.onAdLoaded();
                break;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        switch (this.kind) {
            case 0:
                super.onAdOpened();
                // An open with no click reported before it is counted as a click; after
                // onAdClicked the flag is already set, so the click and open together report one
                // click.
                if (!this.clicked) {
                    ((GoogleBannerAdapter) this.owner).handleClick();
                }
                // The flag is reset so the next open is judged on its own.
                this.clicked = false;
                break;
            default:
                super.onAdOpened();
                if (!this.clicked) {
                    ((NativeAdAdapter) this.owner).handleClick();
                }
                this.clicked = false;
                break;
        }
    }
}
