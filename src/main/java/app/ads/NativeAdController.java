/*
 * Singleton ad controller that passes 5 to its base and creates each ad as an AdFormat for the
 * given placement ID with the value 2.
 */
package app.ads;

import app.ads3.AdControllerBase;

public final class NativeAdController extends AdControllerBase {
    public static final NativeAdController instance = new NativeAdController();

    public NativeAdController() {
        super(5);
    }

    @Override
    public final AdFormat createAd(String placementId) {
        return new AdFormat(placementId, 2);
    }
}
