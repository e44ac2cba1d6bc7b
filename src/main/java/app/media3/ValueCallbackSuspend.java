/*
 * Coroutine body that passes the value held in a shared reference to a one-argument callback.
 * create builds a new instance with the same callback and holder bound to the given continuation,
 * and invoke runs it at once. The body never suspends, discards the callback's return value and
 * completes with Unit.
 */
package app.media3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class ValueCallbackSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final ObjectRef holder;

    public ValueCallbackSuspend(Continuation continuation, Function1 function1, ObjectRef ref) {
        super(2, continuation);
        this.callback = function1;
        this.holder = ref;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ValueCallbackSuspend) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        Function1 function1 = this.callback;
        ObjectRef ref = this.holder;
        return new ValueCallbackSuspend(continuation, function1, ref);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(p0);
        // A null element is passed to the callback as is.
        Object value = this.holder.element;
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
