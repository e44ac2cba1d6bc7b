package app.dialog;

import android.app.Dialog;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import app.scope.CoroutineScope;

/**
 * Coroutine body that dismisses the dialog only while it is showing; each create() builds a fresh
 * copy sharing the same dialog.
 */
public final class DialogDismissJob extends SuspendLambdaBase implements Function2 {
    public final BaseDialog dialog;

    public DialogDismissJob(BaseDialog baseDialog, Continuation2 continuation2) {
        super(2, continuation2);
        this.dialog = baseDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DialogDismissJob) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new DialogDismissJob(this.dialog, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Dialog dialog = this.dialog;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        try {
            // Anything thrown by isShowing or dismiss is caught and dropped, so the body always
            // returns Unit.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable th) {
        }
        return Unit.INSTANCE;
    }
}
