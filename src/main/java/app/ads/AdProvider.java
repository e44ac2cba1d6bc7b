package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;

import t1.BannerAdPresenter;
import nativead.NativeAdContainer;

/**
 * Base for per-network ad providers; subclasses must implement load, clear, isEmpty and onDestroy.
 */
public abstract class AdProvider extends BannerAdPresenter {
    public AdProvider(AdEventListener listener) {
        super(listener, 8);
    }
    public abstract void load(String placementId, HashMap extras);
    // Formats that don't support these calls keep the defaults below.
    public void prepare(HashMap extras, String placementId, boolean flag) {}
    /**
     * Returns false when this format cannot show inline.
     */
    public boolean showInline(Activity activity, ViewGroup container) {
        return false;
    }
    /**
     * Returns false when this format cannot bind a native ad.
     */
    public boolean bindNative(ViewGroup container, NativeAdContainer nativeAd) {
        return false;
    }
    /**
     * Returns false when nothing was shown; ShowAdTask treats that as a failure.
     */
    public boolean show(Activity activity) {
        return false;
    }
    public abstract void clear();
    public abstract boolean isEmpty();
    public abstract void onDestroy();
}
