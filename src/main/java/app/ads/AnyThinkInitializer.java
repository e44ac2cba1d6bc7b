/*
 * Initialises the AnyThink SDK from the network credentials held by AdManager and reports success,
 * or a failure message, to the given router. The pending placements live in one synchronised set
 * that both getters return. The naming getters return empty strings.
 */
package app.ads;

import android.content.Context;

import com.anythink.core.api.ATSDK;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import credentials.NetworkCredentials;

public final class AnyThinkInitializer extends InitializableSdk {

    /**
     * Shared by getCachedPlacements and getLoadedIds, so a change made through either is seen by
     * both. Collections.synchronizedSet still requires callers to lock on the set while iterating.
     */
    public final Set pending = Collections.synchronizedSet(new HashSet());

    /** The placements being loaded (pending). */
    public final Set getCachedPlacements() {
        return pending;
    }

    /** The placements that hold a loaded ad (pending), under the name the load listeners use. */
    public final Set getLoadedIds() {
        return pending;
    }

    @Override
    public final String getNetworkName(String s, double v) {
        return "";
    }

    @Override
    public final String getVersion() {
        return null;
    }

    @Override
    public final String getPlacementName(String s, double v) {
        return "";

    }

    @Override
    public final String getPlacementValue(String s, double v, LossReason lossReason) {
        return "";
    }

    @Override
    public final void initialize2(CallbackRouter callback) {
        try {
            // Stays null only when no context is available, and that is what triggers the context
            // failure below.
            Object unit = null;
            Context context = com.bumptech.glide.d_2.h();
            if (context != null) {

                NetworkCredentials timer = AdManager.INSTANCE.getTimer(); // Using the static config object
                if (timer != null) {

                    String prefix = timer.getExtra();
                    // The asset path is set only when the extra value is not blank.
                    if (!kotlin.text.StringsKt.isBlank(prefix)) {
                       ATSDK.setLocalStrategyAssetPath(context, prefix);
                    }

                    ATSDK.setNetworkLogDebug(false);
                    // Credentials are read a second time here. A null credential object passes a
                    // null app id and key to ATSDK.init.
                    NetworkCredentials current = AdManager.INSTANCE.getTimer();
                    String appId = current != null ? current.getAppId() : null;
                    String appKey = current != null ? current.getAppKey() : null;


                    ATSDK.init(context, appId, appKey);
                    // Success is reported as soon as ATSDK.init returns.
                    callback.onInitSuccess();

                } else {
                    callback.onInitFailed("init error by empty info");
                }
                unit = Unit.INSTANCE;
            }

            if (unit == null) {
                callback.onInitFailed("init error by context is null");
            }
        } catch (Throwable th) {
            // Any throwable ends as a failure carrying its message, which may be null; this
            // includes one thrown by a callback.
            callback.onInitFailed(th.getMessage());
        }
    }
}
