/*
 * Launches a RemovePurchaseJob for a purchase list on Dispatchers.IO, inside the lifecycle scope
 * taken from the pay dialog.
 */
package app.dialog2;

import androidx.lifecycle.LifecycleCoroutineScope;

import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import xl.CoroutineLauncher;
import app.binding.TextBindingAdapters;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class PurchaseResultHandler {

    public final PayDialog dialog;

    public PurchaseResultHandler(PayDialog dialog) {
        this.dialog = dialog;
    }

    public final void handlePurchases(List purchases) {
        PayDialog dialog = this.dialog;
        boolean isDetached = dialog.isDetached();

        if (!isDetached) {
            return;
        }

        // Because the scope comes from the dialog, cancelling that lifecycle also cancels the
        // launched job.
        LifecycleCoroutineScope lifecycleScope = TextBindingAdapters.getLifecycleScope(dialog);

        MainCoroutineDispatcher main = Dispatchers.getMain();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();

        RemovePurchaseJob job = new RemovePurchaseJob(dialog, purchases, null);

        CoroutineLauncher.launch(lifecycleScope, dispatcher, null, job, 2);
    }
}
