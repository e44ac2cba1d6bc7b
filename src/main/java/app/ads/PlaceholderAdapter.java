/*
 * SDK adapter that returns empty placement and network names and a null version, and starts up by
 * launching MobileAdsInitCoroutine on the IO dispatcher.
 */
package app.ads;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import xl.CoroutineLauncher;

public final class PlaceholderAdapter extends InitializableSdk {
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
        // Returns at once; the router is handed to the coroutine, which runs in GlobalScope and so
        // is not tied to any lifecycle.
        CoroutineLauncher.launch(
                GlobalScope.INSTANCE, Dispatchers.getIO(), null, new MobileAdsInitCoroutine(callbackRouter, null), 2);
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
