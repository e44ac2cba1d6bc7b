package handles;

import android.content.Context;

import com.tools.web.hi.browser.app.BaseApplication;

import app.ads.AdCacheStore;
import app.ads.AdManager;
import app.ads3.AdControllerBase;
import callbacks.LoadCallback;
import db.DbUtil;
import factory.AdFactory;
import listeners.AdCallback;
import settings.VendorGroup;

/**
 * The show side of one ad format (app.ads3's AdControllerBase holds one): the placement key it
 * reports under ({@link #key}, also {@link #name}), the format's controller ({@link #controller}),
 * the format's shared ad cache ({@link #cache}, an AdSyncLocks AdCacheStore) and the app context.
 * Each format surfaces its messages its own way: the log formats override {@link #log}, the banner
 * format shows errors to the user ({@link #onError}).
 */
public abstract class AdHandle implements handler.AdRequestHandler {
    public final String key;
    public final String name;
    public final Object controller;
    public final Object cache;
    public final Context context;

    protected AdHandle(String key, Object controller, Object cache) {
        this.key = key;
        this.name = key;
        this.controller = controller;
        this.cache = cache;
        this.context = BaseApplication.getApplication();
    }

    /** A message of this format, written to the log under its key (INFO). */
    public void log(String message) {
        DbUtil.write(key, message, 4);
    }

    /** An error message of this format: logged (the banner format shows it to the user instead). */
    public void onError(String message) {
        log(message);
    }

    /**
     * The ad to show for this placement: the best valid ad of the format's cache under the
     * handle's key (it stays cached until the controller's show is done, see
     * AdCacheStore.checkSecondary), or null when none is ready. The listener is the caller's; the
     * controller hands it to the ad itself.
     */
    public Object find(Object listener) {
        return ((AdCacheStore) cache).pollValid(key);
    }

    /**
     * Goes on once the ad configuration is there (ConfigManager.requestConfig): without a
     * configuration group for the key the callback gets null; otherwise the format's loader of
     * the placement starts loading when enabled, and the callback gets the group.
     */
    public void initialize(boolean enabled, LoadCallback callback) {
        VendorGroup group = AdManager.findGroup(key);
        if (group == null) {
            log("no ad configuration for " + key);
            if (callback != null) {
                callback.onComplete(null);
            }
            return;
        }
        if (enabled) {
            if (controller instanceof AdFactory) {
                ((AdFactory) controller).preload(key);
            } else if (controller instanceof AdControllerBase) {
                ((AdControllerBase) controller).prepareAd(key, false, null);
            }
        }
        if (callback != null) {
            callback.onComplete(group);
        }
    }

    @Override
    public void onConfigReady(boolean enabled, AdCallback listener) {
        initialize(enabled, listener instanceof LoadCallback ? (LoadCallback) listener : null);
    }

    /** Drops the cached ads of placement [placementKey] from the format's cache. */
    public void remove(String placementKey) {
        AdCacheStore store = (AdCacheStore) cache;
        synchronized (store) {
            synchronized (store.adsByPlacement) {
                store.adsByPlacement.remove(placementKey);
            }
        }
    }
}
