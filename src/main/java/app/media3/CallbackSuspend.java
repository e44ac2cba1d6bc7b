/*
 * Coroutine body that hands the current value of a shared reference holder to a one-argument
 * callback. invoke makes a fresh copy through create, which shares the same callback and holder,
 * and runs it immediately. The body never suspends, returns Unit and discards the callback's
 * result.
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

public final class CallbackSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final ObjectRef holder;

    public CallbackSuspend(Continuation continuation, Function1 function1, ObjectRef ref) {
        super(2, continuation);
        this.callback = function1;
        this.holder = ref;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((CallbackSuspend) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        Function1 function1 = this.callback;
        ObjectRef ref = this.holder;
        return new CallbackSuspend(continuation, function1, ref);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(p0);
        // The holder is read when the body runs, not when the lambda was built, so writes made
        // before launch are seen.
        Object value = this.holder.element;
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
