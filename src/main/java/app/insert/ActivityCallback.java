/*
 * Runnable-style callback that, depending on kind, either refreshes a PayActivity's plans or
 * updates a SaleActivity's offer, and does so only while the target activity is neither finishing
 * nor destroyed.
 */
package app.insert;

import com.tools.web.hi.browser.ui.pay.PayActivity;
import com.tools.web.hi.browser.ui.pay.SaleActivity;

import app.billing2.ListenerRef;
import app.dialog.BaseActivity;

public final class ActivityCallback implements ListenerRef {
    public final int kind;
    public final BaseActivity target;

    public ActivityCallback(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 requires target to be a PayActivity, and every other kind casts it to
                // SaleActivity, so a mismatched pair throws ClassCastException when run.
                PayActivity activity = (PayActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.refreshPlans();
                }
                break;
            }
            default: {
                SaleActivity activity = (SaleActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    SaleActivity.updateOffer(activity);
                }
                break;
            }
        }
    }
}
