/*
 * Forwards AnyThink's native-ad close button click to the owning AtNativeAdLoader's onClose; the
 * view and ad info passed in are not read.
 */
package app.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public final class DislikeListener extends ATNativeDislikeListener {
    public final AtNativeAdLoader owner;

    public DislikeListener(AtNativeAdLoader atNativeAdLoader) {
        this.owner = atNativeAdLoader;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        this.owner.onClose();
    }
}
