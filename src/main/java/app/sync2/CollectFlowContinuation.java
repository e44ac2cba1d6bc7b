/*
 * Coroutine body that takes the list currently held in a shared ObjectRef and hands it to
 * NavigationManager.updateItems. It completes with Unit without suspending.
 */
package app.sync2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.result.ResultUtils;

import app.billing2.NavigationManager;

public final class CollectFlowContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This is a shared reference, not a copy: element is read when the body runs, so a value
     * written after construction but before running is the one passed on.
     */
    public final ObjectRef source;

    public CollectFlowContinuation(ObjectRef ref, Continuation completion) {
        super(2, completion);
        this.source = ref;
    }

    @Override
    public Object invoke(Object data, Object data2) {
        return ((CollectFlowContinuation) create((CoroutineScope) data, (Continuation) data2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object data, Continuation completion) {
        // The scope argument is dropped; the new instance shares the same ObjectRef.
        return new CollectFlowContinuation(this.source, completion);
    }

    @Override
    public Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(data);
        boolean loaded = NavigationManager.needsRefresh;
        // A null element is passed on as null; a non-null value that is not a List throws
        // ClassCastException.
        NavigationManager.updateItems((List) this.source.element);
        return Unit.INSTANCE;
    }
}
