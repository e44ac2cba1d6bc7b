/*
 * Starts the TradPlus SDK and holds the set of cached placement keys that TradPlusBannerAdapter
 * prunes. initialize2 reports only failures to the router itself; for a valid start it registers
 * an SdkInitBridge wrapping the router and then calls initSdk with the configured customer id.
 * Placement and network names are empty, and the version is null.
 */
package app.ads;

import android.content.Context;

import com.tradplus.ads.open.TradPlusSdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import app.media.AcknowledgeParamsBuilder;

public final class TradPlusInitAdapter extends InitializableSdk {
    /**
     * Collections.synchronizedSet makes single add, remove and contains calls synchronized;
     * iterating over it still needs a lock on the set.
     */
    public final Set cachedKeys = Collections.synchronizedSet(new HashSet<>());

    @Override
    public final String getPlacementName(String placementId, double tier) {
        return "";
    }

    @Override
    public final String getPlacementValue(String placementId, double tier, LossReason placementRequest) {
        return "";
    }

    @Override
    public final void initialize2(CallbackRouter callbackRouter) {
        try {
            Context context = com.bumptech.glide.d_2.h();
            String appId = null;
            Object result = null;
            if (context != null) {
                if (DebugFlags.getTradPlusKey() != null) {
                    // The listener is registered before initSdk, so the SDK's init result can
                    // reach the router.
                    TradPlusSdk.setTradPlusInitListener(new SdkInitBridge(callbackRouter));
                    AcknowledgeParamsBuilder tradPlusConfig = DebugFlags.getTradPlusKey();
                    if (tradPlusConfig != null) {
                        // getTradPlusKey is read a second time here, and its customerId becomes
                        // the app id passed to initSdk.
                        appId = tradPlusConfig.customerId;
                        result = appId;
                    }
                    TradPlusSdk.initSdk(context, appId);
                } else {
                    callbackRouter.onInitFailed("init error by empty info");
                }
                // Set whenever a context exists, including in the empty-key branch, so the
                // null-context message below is sent only when there was no context.
                result = Unit.INSTANCE;
            }
            if (result == null) {
                callbackRouter.onInitFailed("init error by context is null");
            }
        } catch (Throwable th) {
            // Any throwable during start-up becomes a failure carrying its message, which may be
            // null.
            callbackRouter.onInitFailed(th.getMessage());
        }
    }

    @Override
    public final String getNetworkName(String str, double d) {
        return "";
    }

    @Override
    public final String getVersion() {
        return null;
    }
}
