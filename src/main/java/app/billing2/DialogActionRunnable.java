/*
 * A no-argument callback bound to a KeyDialogFragment and an action id, which picks one of four
 * dialog actions through performAction. Ids 0 and 1 pass the dialog to
 * InternalUtils.checkSimpleName, and id 0 also reports HB_Perm_notice_enable tagged quit_popup. Id
 * 2 runs the optional close action and dismisses the dialog. Any other id runs the optional
 * confirm action and leaves the dialog open.
 */
package app.billing2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.analytics2.AnalyticsReporter;
import app.dialog2.KeyDialogFragment;
import support.util.InternalUtils;
import kotlin.jvm.internal.Lambda;

public final class DialogActionRunnable extends Lambda implements Function0 {
    public final int $actionId;
    public final KeyDialogFragment $dialog;

    public DialogActionRunnable(KeyDialogFragment keyDialogFragment, int i) {
        super(0);
        this.$actionId = i;
        this.$dialog = keyDialogFragment;
    }

    @Override
    public final Object invoke() {
        // All four branches behave the same, so the id only matters inside performAction.
        switch (this.$actionId) {
            case 0:
                performAction();
                return Unit.INSTANCE;
            case 1:
                performAction();
                return Unit.INSTANCE;
            case 2:
                performAction();
                return Unit.INSTANCE;
            default:
                performAction();
                return Unit.INSTANCE;
        }
    }

    public final void performAction() {
        int i = this.$actionId;
        KeyDialogFragment keyDialogFragment = this.$dialog;
        switch (i) {
            case 0:
                AnalyticsReporter.reportEventWithArg("HB_Perm_notice_enable", "quit_popup");
                InternalUtils.checkSimpleName(keyDialogFragment);
                return;
            case 1:
                InternalUtils.checkSimpleName(keyDialogFragment);
                return;
            case 2:
                {
                    Function0 function0 = keyDialogFragment.onCloseAction;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    // dismissAllowingStateLoss lets this run even after the host has saved its
                    // state.
                    keyDialogFragment.dismissAllowingStateLoss();
                    return;
                }
            default:
                {
                    Function0 function02 = keyDialogFragment.onConfirmAction;
                    if (function02 != null) {
                        function02.invoke();
                    }
                    return;
                }
        }
    }
}
