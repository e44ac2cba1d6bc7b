/*
 * Runs one of two actions for a ChatItemBase when invoked: mode 0 copies the input text to the
 * clipboard and confirms with a toast, and any other mode sets bindingEvent to true.
 */
package app.translate2;

import app.callbacks.ClipboardHelper;
import com.tools.web.hi.browser.R;
import kotlin.jvm.internal.Lambda;
import app.billing2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransNotifyAction extends Lambda implements Function0 {

    public final int mode;
    public final ChatItemBase owner;


    public TransNotifyAction(ChatItemBase owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }


    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {

        // Both branches do the same; performAction makes the real choice by mode.
        switch (mode) {
            case 0:
                performAction();
                return Unit.INSTANCE;
            default:
                performAction();
                return Unit.INSTANCE;
        }
    }

    public final void performAction() {
        switch (mode) {
            case 0:
                String value = (String) owner.inputLive.getValue();
                // A null input copies nothing and shows no toast.
                if (value != null) {
                    ClipboardHelper.copy(value);
                    // string resource id of the confirmation toast
                    AppUtils.showAppToastRes(R.string.copied_to_clipboard);
                }
                break;
            default:
                // Every mode other than 0 lands here.
                owner.bindingEvent.setValue(true);
                break;
        }
    }

}
