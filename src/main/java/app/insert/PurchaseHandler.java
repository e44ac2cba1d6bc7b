/*
 * Entry point that launches PurchaseAcknowledgeCoroutine on the IO dispatcher, in the activity's
 * lifecycle scope, to process a purchase list, unless PayActivity reports itself destroyed.
 */
package app.insert;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.tools.web.hi.browser.ui.pay.PayActivity;

import java.util.List;

import app.binding.TextBindingAdapters;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import xl.CoroutineLauncher;

public final class PurchaseHandler {
    public final PayActivity activity;

    public PurchaseHandler(PayActivity activity) {
        this.activity = activity;
    }

    public final void handlePurchases(List purchases) {
        PayActivity activity = this.activity;
        // Returning here starts no work for an activity that is already gone, and the purchases
        // are dropped.
        if (activity.isActivityDestroyed()) {
            return;
        }
        LifecycleCoroutineScope lifecycleScope = TextBindingAdapters.getLifecycleScope(activity);
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // The trailing null and 2 are passed straight to CoroutineLauncher along with the IO
        // dispatcher and the coroutine.
        CoroutineLauncher.launch(
                lifecycleScope,
                Dispatchers.getIO(),
                null,
                new PurchaseAcknowledgeCoroutine(purchases, activity, null),
                2
        );
    }
}
