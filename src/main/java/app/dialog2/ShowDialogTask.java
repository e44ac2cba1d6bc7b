/*
 * Listener that shows the first item of the billing manager's stored list on the pay dialog. It
 * sets the dialog's config to that item and shows its price, or dismisses the dialog when there is
 * no item or no price. Errors are logged rather than thrown.
 */
package app.dialog2;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import api.model.GoodsItem;
import app.billing2.BillingManager;
import kotlin.Result;

import app.result.ResultUtils;

public final class ShowDialogTask {

    public final PayDialog dialog;

    public ShowDialogTask(PayDialog dialog) {
        this.dialog = dialog;
    }

    public final void showCurrentItem() {
        int DEFAULT_MODE = PayDialog.DEFAULT_MODE;
        PayDialog target = this.dialog;

        // A detached dialog is left untouched, including its config.
        boolean isDetached = target.isDetached();
        if (isDetached) {
            return;
        }

        try {
            Result.Companion companion = Result.Companion;

            BillingManager manager = target.billingManager;
            List purchases = null;
            GoodsItem item = null;

            if (manager != null) {
                purchases = manager.purchases;
                if (purchases != null) {
                    item = (GoodsItem) CollectionsKt.firstOrNull(purchases);
                }
            }

            // This is set before the price check, so config becomes null when the manager, the
            // list or the first item is missing.
            target.config = item;

            Unit showOnComplete = null;

            if (item != null) {
                String priceText = item.getActualPriceDisplay();
                if (priceText != null) {
                    target.showPriceText(priceText);
                    showOnComplete = Unit.INSTANCE;
                }
            }

            if (showOnComplete == null) {
                target.dismiss();
            }

            Unit result = Unit.INSTANCE;

        } catch (Throwable throwable) {
            Result.Companion companion = Result.Companion;
            ResultUtils.logError(throwable);
        }
    }
}
