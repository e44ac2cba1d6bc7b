/*
 * Zero-argument dialog callback whose effect depends on actionId: 0 clears a stored guide count
 * and reports an enable event, 2 runs the dialog's close action and dismisses it, and any id not 0
 * to 2 runs its confirm action. Ids 0 and 1 also pass the dialog to InternalUtils.checkSimpleName.
 * invoke forwards every id to execute and returns Unit.
 */
package app.billing2;

import app.analytics2.AnalyticsReporter;
import app.dialog2.PromptDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import support.util.InternalUtils;
import app.ads.MmkvCache;

public final class NotificationGuideAction extends Lambda implements Function0 {
    public final int actionId;
    public final PromptDialogFragment dialog;

    public NotificationGuideAction(PromptDialogFragment dialog, int actionId) {
        super(0);
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Every branch makes the same call; the choice by id happens inside execute.
        switch (actionId) {
            case 0:
                execute();
                return Unit.INSTANCE;
            case 1:
                execute();
                return Unit.INSTANCE;
            case 2:
                execute();
                return Unit.INSTANCE;
            default:
                execute();
                return Unit.INSTANCE;
        }
    }

    public final void execute() {
        int index = actionId;
        PromptDialogFragment dialog = this.dialog;

        switch (index) {
            case 0:
                boolean initialized = MmkvCache.initialized;
                // The stored count is removed before the analytics event is reported.
                MmkvCache.remove("pref_show_notification_guide_times");
                AnalyticsReporter.reportEventWithArg("HB_Perm_notice_enable", "design");
                InternalUtils.checkSimpleName(dialog);
                break;

            case 1:
                InternalUtils.checkSimpleName(dialog);
                break;

            case 2:
                // The close action is optional and skipped when null; the dismiss below runs
                // either way.
                Function0 closeAction = dialog.onCloseAction;
                if (closeAction != null) {
                    closeAction.invoke();
                }

                // This dismiss form does not throw when the fragment's state is already saved.
                dialog.dismissAllowingStateLoss();
                break;

            default:
                // Covers every other id, negatives included; this branch does not dismiss the
                // dialog.
                Function0 confirmAction = dialog.onConfirmAction;
                if (confirmAction != null) {
                    confirmAction.invoke();
                }
        }
    }
}
