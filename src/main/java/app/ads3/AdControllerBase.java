/*
 * Base for the per-format ad controllers, whose holder takes one of two shapes fixed by the
 * constructor used: a key-to-Marker map for a controller that owns loaders, or an AdHandle for a
 * controller that fronts one key. prepareAd works only on the map form. The other methods cast
 * holder to AdHandle. isAdReady and dismissAd go through handle.controller into that controller's
 * map and look up handle.key. Calling a method on the wrong form throws ClassCastException.
 */
package app.ads3;

import android.content.Context;

import java.util.HashMap;

import kotlin.Unit;

import app.ads.AbstractBidAd;
import app.ads.AdCacheStore;
import app.ads.AdFormatBase;
import app.ads.AdManager;
import app.ads.ConfigManager;
import app.ads.Marker;
import callbacks.LoadCallback;
import handles.AdHandle;
import listeners.AdCallback;
import settings.SettingsEntry;
import settings.VendorGroup;

public abstract class AdControllerBase implements handler.AdRequestOwner {

    /**
     * prepareAd compares adType with a VendorGroup's limit, and a key gets a loader only when the
     * two match.
     */
    public final int adType;
    // Either a map of ads by key or an AdHandle, depending on the constructor used
    public final Object holder;

    @Override
    public final Object getHolder() {
        return holder;
    }

    public AdControllerBase(int adType) {
        this.adType = adType;
        this.holder = new HashMap<String, Marker>();
    }

    public AdControllerBase(int adType, AdHandle handle) {
        this.adType = adType;
        this.holder = handle;
    }

    public AdFormatBase createAd(String key) {
        // A controller built on an AdHandle has its loaders made by the handle's format controller.
        Object formatController = ((AdHandle) holder).controller;
        // A factory builds the loader itself; otherwise the call recurses into the format
        // controller's createAd, so a map-form controller reached here must override createAd to
        // avoid the AdHandle cast.
        if (formatController instanceof factory.AdFactory) {
            return ((factory.AdFactory) formatController).create(key);
        }
        return ((AdControllerBase) formatController).createAd(key);
    }

    @SuppressWarnings("unchecked")
    public final void prepareAd(String key, boolean autoShow, AdCallback listener) {
        HashMap<String, Marker> map = (HashMap<String, Marker>) holder;
        Marker ad = map.get(key);
        // get returns null both for an unseen key and for a stored null, so a key that got no
        // loader earlier is looked up again on every call.
        if (ad == null) {
            VendorGroup group = AdManager.findGroup(key);
            // Example: a group with limit 5 seen by a controller with adType 5 gets a new loader;
            // with adType 1, or with no group, null is stored.
            ad = (group != null && group.limit == adType) ? createAd(key) : null;
            map.put(key, ad);
        }
        // An existing loader is reused, and its show-on-load flag and listener are overwritten
        // before startLoad(false) runs again.
        if (ad != null) {
            AdFormatBase base = (AdFormatBase) ad;
            base.showOnLoad = autoShow;
            base.listener = listener;
            base.startLoad(false);
        }
    }

    @SuppressWarnings("unchecked")
    public final boolean isAdReady() {
        AdHandle handle = (AdHandle) holder;
        AdControllerBase base = (AdControllerBase) handle.controller;
        HashMap<String, Marker> map = (HashMap<String, Marker>) base.holder;
        String key = handle.key;
        Marker marker = map.get(key);
        // No loader under the handle's key counts as not ready.
        if (marker != null) {
            return ((AdFormatBase) marker).ready.get();
        }
        return false;
    }

    public final SettingsEntry getAdInfo() {
        AdHandle handle = (AdHandle) holder;
        AdCacheStore store = (AdCacheStore) handle.cache;
        AbstractBidAd bid = store.pollValid(handle.key);
        // pollValid may give null, and then no tracking info is returned.
        if (bid != null) {
            return bid.trackingInfo;
        }
        return null;
    }

    public final void initialize(boolean enabled, LoadCallback callback) {
        // When this check fails, the callback receives null and neither the config request nor
        // handle initialization happens.
        if (!com.bumptech.glide.d_2.e()) {
            callback.onComplete(null);
            return;
        }
        Context context = com.bumptech.glide.d_2.h();
        ConfigManager manager = AdManager.INSTANCE.getLoader();
        Object result;
        if (manager != null) {
            // The request hands this controller, the flag and the callback to the config step, and
            // result becomes Unit so the direct initialization below is skipped.
            manager.requestConfig(context, new AdShowRequest(this, enabled, callback));
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        // Without a config manager the handle initializes directly
        if (result == null) {
            ((AdHandle) holder).initialize(enabled, callback);
        }
    }

    public final void removeAd(String key) {
        ((AdHandle) holder).remove(key);
    }

    @SuppressWarnings("unchecked")
    public final void dismissAd() {
        AdHandle handle = (AdHandle) holder;
        AdControllerBase base = (AdControllerBase) handle.controller;
        HashMap<String, Marker> map = (HashMap<String, Marker>) base.holder;
        String key = handle.key;
        Marker marker = map.get(key);
        if (marker != null) {
            AdFormatBase base2 = (AdFormatBase) marker;
            // showOnLoad is reset along with closing, so the loader no longer carries an earlier
            // auto-show request.
            base2.showOnLoad = false;
            base2.close();
        }
    }
}
