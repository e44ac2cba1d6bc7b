/*
 * Forwards Facebook Audience Network banner events to a BannerAdAdapter. Click, load, logged
 * impression and error each call the matching adapter method; an error passes the SDK's own code
 * and message to onLoadFailed.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookBannerListener implements AdListener {

    public final BannerAdAdapter adapter;

    public FacebookBannerListener(BannerAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        adapter.onClicked();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        adapter.onLoaded();
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        adapter.onLoadFailed(adError.getErrorCode(), adError.getErrorMessage());
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        adapter.onImpression();
    }
}
