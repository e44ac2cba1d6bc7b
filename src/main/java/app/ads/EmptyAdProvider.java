/*
 * An InitializableSdk with no bidding data. Initialization launches a PagInitTask with the
 * callback router on GlobalScope with the IO dispatcher and returns at once. The version is null,
 * and the placement value, network name and placement name lookups return an empty string for any
 * source, ecpm or loss reason.
 */
package app.ads;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import xl.CoroutineLauncher;

// InitializableSdk that reports no bidding values
public final class EmptyAdProvider extends InitializableSdk {

    public int iconId = 0;

    @Override
    public final void initialize2(CallbackRouter callbackRouter) {
        CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new PagInitTask(callbackRouter, this, null), 2);
    }

    @Override
    public final String getVersion() {
        return null;
    }

    @Override
    public final String getPlacementValue(String source, double ecpm, LossReason lossReason) {
        return "";
    }

    @Override
    public final String getNetworkName(String source, double ecpm) {
        return "";
    }

    @Override
    public final String getPlacementName(String source, double ecpm) {
        return "";
    }
}
