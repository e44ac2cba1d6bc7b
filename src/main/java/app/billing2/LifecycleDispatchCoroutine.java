/*
 * A coroutine body that hands a captured MutableLiveData and an event object to
 * ResultUtils.deliver and completes with whatever deliver returns. create rebuilds the instance
 * with the same two values, and invoke runs it once with Unit, so the pair is delivered once per
 * invocation.
 */
package app.billing2;

import ag.ResultUtils;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class LifecycleDispatchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object $event;
    public final MutableLiveData $owner;

    /**
     * The live data comes first and the event second, and create keeps this order when copying.
     */
    public LifecycleDispatchCoroutine(MutableLiveData h0Var, Object obj, Continuation continuation2) {
        super(2, continuation2);
        this.$owner = h0Var;
        this.$event = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LifecycleDispatchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LifecycleDispatchCoroutine(this.$owner, this.$event, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        return ResultUtils.deliver(this.$owner, this.$event);
    }
}
