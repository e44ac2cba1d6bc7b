/*
 * Coroutine body that calls a two-argument block with Boolean.FALSE and null. It is the negative
 * counterpart of ConfirmCallbackTask and holds only the block.
 */
package app.download2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DenyCallbackTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 block;

    public DenyCallbackTask(Function2 block, Continuation completion) {
        super(2, completion);
        this.block = block;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DenyCallbackTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DenyCallbackTask(block, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, the failure is rethrown here and the block
        // is never called.
        ResultKt.throwOnFailure(result);
        Boolean denied = Boolean.FALSE;
        // The second argument is always null on this path, so the block must accept null whenever
        // the first argument is false.
        block.invoke(denied, null);
        return Unit.INSTANCE;
    }
}
