/*
 * Pangle interstitial provider. load starts PAGInterstitialAd.loadAd with the placement ID and an
 * InterstitialLoadListener, which stores the loaded ad in interstitialAd. show attaches an
 * interaction listener and displays that ad, and clear drops it.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.util.HashMap;

import ads.adapter.AdCallbackAdapter;
import settings.ConfigItem;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class InterstitialAdProvider extends AdProvider {
    public PAGInterstitialAd interstitialAd;

    public boolean showing;

    public InterstitialAdProvider(AdCallbackAdapter callback) {
        super(callback);
    }

    @Override
    public final void load(String param, HashMap legacyAdObject) {
        // The ObjectRef carries the payload's "ad_info" ConfigItem to the listener. A null map, a
        // missing key or a value of another type all leave element null, because any Throwable is
        // swallowed.
        ObjectRef ref = new ObjectRef();
        try {
            ref.element = (ConfigItem) legacyAdObject.get("ad_info");
        } catch (Throwable ignored) {
        }
        PAGInterstitialAd.loadAd(param, new PAGInterstitialRequest(), new InterstitialLoadListener(param, this, ref));
    }

    @Override
    public final boolean isEmpty() {
        // Always false, so AdLoadController.isExpired keeps this provider until the base expiry
        // check passes.
        return false;
    }

    @Override
    public final boolean show(Activity activity) {
        PAGInterstitialAd ad = interstitialAd;
        // Returns false without showing while no ad has loaded yet or when there is no activity.
        if (ad == null || activity == null) {
            return false;
        }
        showing = true;
        ad.setAdInteractionListener(new AdCallbackAdapter(this, 9));
        PAGInterstitialAd intAd = interstitialAd;
        if (intAd != null) {
            intAd.show(activity);
        }
        return true;
    }

    @Override
    public final void clear() {
        // Only the ad reference is dropped; a later show returns false until another load stores
        // an ad.
        interstitialAd = null;
    }

    @Override
    public final void onDestroy() {}

}
