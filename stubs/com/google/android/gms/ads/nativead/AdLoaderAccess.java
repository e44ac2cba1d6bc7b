/* Stand-in support for the AdMob API (play-services-ads-api, not served): remembers which loader's listener a native ad reports to. */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

import java.util.Map;
import java.util.WeakHashMap;

public final class AdLoaderAccess {
    private static final Map<NativeAd, AdListener> LISTENERS = new WeakHashMap<>();

    private AdLoaderAccess() {
    }

    public static synchronized NativeAd newAd(AdListener listener) {
        NativeAd ad = new NativeAd();
        if (listener != null) {
            LISTENERS.put(ad, listener);
        }
        return ad;
    }

    static synchronized AdListener listenerOf(NativeAd ad) {
        return ad == null ? null : LISTENERS.get(ad);
    }
}
