/*
 * Loads and shows a Pangle app-open ad. loadAd starts an SDK request whose listener stores the
 * loaded ad in pendingAd and reports its price and the load; showAd then attaches an interaction
 * callback and shows the stored ad, and destroy drops it.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import java.util.HashMap;

import ads.adapter.AdCallbackAdapter;
import settings.ConfigItem;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class PangleAppOpenAdapter extends AdProvider {

    public PAGAppOpenAd pendingAd;

    public PangleAppOpenAdapter(AdCallbackAdapter callback) {
        super(callback);
    }

    @Override
    public final void loadAd(String adId, HashMap extras) {

        // Shared holder that lets the load listener read the ad_info entry when the SDK answers
        // later. It stays null if extras are null or if the entry has the wrong type, since that
        // throwable is swallowed.
        ObjectRef adInfo = new ObjectRef();
        try {
            if (extras != null) {
                adInfo.element = (ConfigItem) extras.get("ad_info");
            }
        } catch (Throwable ignored) {
        }

        PAGAppOpenRequest request = new PAGAppOpenRequest();
        request.setTimeout(25000);
        PAGAppOpenAdLoadListener loadListener = new PangleAppOpenLoadListener(adId, this, adInfo);
        PAGAppOpenAd.loadAd(adId, request, loadListener);
    }

    @Override
    public final boolean isAdMissing() {
        // Returns false whether or not an ad is pending.
        return false;
    }

    @Override
    public final boolean showAd(Activity activity) {
        if (pendingAd != null && activity != null) {
            // The interaction listener is set before show is called, and true is returned once
            // show has been called.
            pendingAd.setAdInteractionListener(new AdCallbackAdapter(this, 5));
            if (pendingAd != null) {
                pendingAd.show(activity);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
        pendingAd = null;
    }

    @Override
    public final void clear() {
    }
}
