/*
 * Coroutine body that calls a callback with a fixed string key and the value 0L. Each invoke
 * builds a new instance through create, keeping key and callback, and runs invokeSuspend at once
 * without suspending.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class KeyedCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function2 callback;

    public final String key;

    /**
     * The parameter order is key, completion, callback, which differs from the field order; create
     * relies on this order.
     */
    public KeyedCallbackCoroutine(String key, Continuation completion, Function2 callback) {
        super(2, completion);
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((KeyedCallbackCoroutine) create(
                (CoroutineScope) scope, (Continuation) completion
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new KeyedCallbackCoroutine(this.key, completion, this.callback);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the callback runs.
        ResultUtils.throwOnFailure(result);
        Function2 callback = this.callback;
        Long zero = 0L;
        // The key is passed exactly as stored, null included, with a boxed Long zero.
        callback.invoke(this.key, zero);
        return Unit.INSTANCE;
    }
}
