/*
 * Coroutine body that dismisses the captured PayDialog and finishes without suspending.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class DismissDialogOnceJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PayDialog dialog;

    public DismissDialogOnceJob(PayDialog dialog, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call makes a fresh job for the same dialog through create and runs its body
        // immediately, ignoring the scope.
        return ((DismissDialogOnceJob) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the dialog reference carries over to the copy; the incoming value is unused.
        return new DismissDialogOnceJob(dialog, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        PayDialog dialog = this.dialog;
        // The body has no suspension point, so the dismissal happens on whatever dispatcher the
        // job was launched with.
        dialog.dismiss();

        return Unit.INSTANCE;
    }
}
