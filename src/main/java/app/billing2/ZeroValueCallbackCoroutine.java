/*
 * One-shot coroutine body that hands the current element of a shared ObjectRef and the value 0L to
 * a two-argument callback. invoke builds a fresh instance through create and runs invokeSuspend
 * directly, completing without suspending.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;

public final class ZeroValueCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function2 callback;

    /**
     * The element is read when the body runs, so the callback gets whatever the ref holds at that
     * moment.
     */
    public final ObjectRef source;

    public ZeroValueCallbackCoroutine(Function2 callback, ObjectRef source,
                                      Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ZeroValueCallbackCoroutine) create(
                (CoroutineScope) scope, (Continuation) completion)
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy shares the callback and ref; the scope argument is dropped.
        return new ZeroValueCallbackCoroutine(this.callback, this.source, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is thrown here, before the ref is read.
        ResultUtils.throwOnFailure(result);
        value = this.source.element;
        Long zero = 0L;
        // The zero is passed as a boxed Long.
        this.callback.invoke(value, zero);
        return Unit.INSTANCE;
    }
}
