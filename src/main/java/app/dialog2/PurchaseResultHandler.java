package app.dialog2;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import java.util.List;

import app.concurrent.Dispatchers;
import app.internal.IoDispatcher;
import xl.CoroutineLauncher;
import app.binding.TextBindingAdapters;
import app.scheduler.MainDispatcher;

public final class PurchaseResultHandler {

    public final PayDialog dialog;

    public PurchaseResultHandler(PayDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A null or empty list is passed through unchanged, because RemovePurchaseJob handles that
     * case.
     */
    public final void handlePurchases(List purchases) {
        PayDialog dialog = this.dialog;
        boolean isDetached = dialog.isDetached();

        if (!isDetached) {
            return;
        }

        LifecycleCoroutineScopeImpl lifecycleScope = TextBindingAdapters.getLifecycleScope(dialog);

        MainDispatcher main = Dispatchers.Main;
        IoDispatcher dispatcher = IoDispatcher.INSTANCE;

        RemovePurchaseJob job = new RemovePurchaseJob(dialog, purchases, null);

        // Removal runs on the IO dispatcher inside the dialog's lifecycle scope.
        CoroutineLauncher.launch(lifecycleScope, dispatcher, null, job, 2);
    }
}
