/*
 * Forwards Facebook Audience Network native ad events to a NativeAdLoader. Click, load, logged
 * impression and error each call the matching method; errors carry the SDK's code and message.
 * Media download completion is ignored and produces no adapter call.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public final class FacebookNativeListener implements NativeAdListener {

    public final NativeAdLoader adapter;

    public FacebookNativeListener(NativeAdLoader nativeAdLoader) {
        this.adapter = nativeAdLoader;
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

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
