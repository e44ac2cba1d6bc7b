/*
 * Coroutine body that calls a two-argument block with Boolean.TRUE and the current contents of a
 * shared object holder. It is the counterpart of DenyCallbackTask, which calls the same kind of
 * block with FALSE and null.
 */
package app.download2;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfirmCallbackTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 block;
    /**
     * The element is read when the body runs, not at construction, so the block gets whatever the
     * holder contains at that moment, null included.
     */
    public final ObjectRef state;

    public ConfirmCallbackTask(Function2 block, ObjectRef state, Continuation completion) {
        super(2, completion);
        this.block = block;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConfirmCallbackTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConfirmCallbackTask(block, state, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Boolean confirmed = Boolean.TRUE;
        Object value = state.element;
        block.invoke(confirmed, value);
        return Unit.INSTANCE;
    }
}
