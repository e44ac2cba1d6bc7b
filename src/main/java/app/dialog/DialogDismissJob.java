/*
 * Coroutine body that dismisses the held dialog only when it is showing, ignoring any Throwable
 * the check or dismissal raises, and finishing with Unit.
 */
package app.dialog;

import android.app.Dialog;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class DialogDismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The held object is read as an android Dialog in invokeSuspend.
     */
    public final BaseBindingActivity dialog;

    public DialogDismissJob(BaseBindingActivity baseDialog, Continuation continuation2) {
        super(2, continuation2);
        this.dialog = baseDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DialogDismissJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each create copies only the dialog reference into a new job, so a restarted coroutine
        // acts on the same dialog.
        return new DialogDismissJob(this.dialog, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Dialog dialog = this.dialog;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        try {
            // Skipping a dialog that is not showing makes a repeated run do nothing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable th) {
        }
        return Unit.INSTANCE;
    }
}
