/*
 * Callback taking a Boolean that, unless the activity is already destroyed, asks AdManager to show
 * an ad for the stored key and records what the view model should do next. Mode 0 marks a pending
 * DELETE when the ad is shown, otherwise clears the pending action and resets state. Any other
 * mode marks NEW when shown, otherwise clears the pending action and resets input.
 */
package app.translate2;

import app.ads.AdManager;
import app.dialog.BaseActivity;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;
import com.tools.web.hi.browser.ui.translate.TransVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransSaveAction extends Lambda implements Function1 {

    public final int mode;

    public final TransVM vm;
    public final BaseActivity item;
    public final String key;

    public TransSaveAction(BaseActivity activity, String key, TransVM vm, int mode) {
        super(1);
        this.mode = mode;
        this.item = activity;
        this.key = key;
        this.vm = vm;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object bool) {

        switch (mode) {
            case 0:
                // Unboxes the argument, so a null Boolean throws NullPointerException here.
                invoke((boolean) (Boolean) bool);
                return Unit.INSTANCE;
            default:
                invoke((boolean) (Boolean) bool);
                return Unit.INSTANCE;
        }
    }

    public final void invoke(boolean isPro) {
        int childIdx = 0;

        switch (mode) {
            case 0:
                // A destroyed activity makes the call do nothing.
                if (!this.item.isActivityDestroyed()) {

                    // The TransCallback below holds this same reference, so setting element later
                    // is visible to it.
                    BooleanRef shouldCheckAdLimit = new BooleanRef();
                    String adSceneId = AdManager.openAdSceneId;
                    // A true result means the ad was shown; the pending action then waits on the
                    // callback.
                    if (AdManager.showBannerAd(this.item, this.key, new TransCallback(childIdx, this.vm, shouldCheckAdLimit), false, false, 24)) {
                        TransVM.setPendingAction(this.vm, TransMode.DELETE);
                    } else {
                        // No ad: the flag is set, the pending action cleared and state reset at
                        // once.
                        shouldCheckAdLimit.element = true;
                        TransVM.setPendingAction(this.vm, TransMode.NULL);
                        this.vm.resetState();
                    }
                    return;
                }
                return;
            default:
                if (!this.item.isActivityDestroyed()) {

                    BooleanRef shouldCheckAdLimit = new BooleanRef();
                    String adSceneId = AdManager.openAdSceneId;
                    // Same flow as mode 0, with TransCallback code 1 and pending action NEW.
                    if (AdManager.showBannerAd(this.item, this.key, new TransCallback(1, this.vm, shouldCheckAdLimit), false, false, 24)) {
                        TransVM.setPendingAction(this.vm, TransMode.NEW);
                    } else {
                        shouldCheckAdLimit.element = true;
                        TransVM.setPendingAction(this.vm, TransMode.NULL);
                        // The fallback here resets input rather than the whole state.
                        this.vm.resetInput();
                    }
                }
                return;
        }
    }
}
