/*
 * Zero-argument Kotlin lambda whose result depends on kind. Kind 0 shows a native ad for the
 * "Back_Home_insert" placement on the sale activity, with a SaleClickListener of kind 2, and
 * returns Unit. Any other kind returns a new TextDialog built for the activity.
 */
package app.insert;

import com.tools.web.hi.browser.ui.pay.SaleActivity;

import app.ads.AdManager;
import app.dialog2.TextDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.anim.AnimBindings;

public final class BackHomeAdAction extends Lambda implements Function0 {
    public final int kind;
    public final SaleActivity activity;

    public BackHomeAdAction(SaleActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SaleActivity activity = this.activity;
        switch (kind) {
            case 0:
                AnimBindings.showAd(activity, AdManager.createNativeAd(activity, "Back_Home_insert", null, true, false, 20), false, new SaleClickListener(activity, 2));
                return Unit.INSTANCE;
            default:
                return new TextDialog(activity);
        }
    }
}
