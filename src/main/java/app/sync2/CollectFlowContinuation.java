package app.sync2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;

import app.concurrent.CoroutineScope;

import app.internal.Ref;

import app.intrinsics.CoroutineSingletons;

import app.result.ResultUtils;

import app.billing2.NavigationManager;

/**
 * Coroutine body that hands the list held in source to NavigationManager.updateItems and finishes
 * without suspending.
 */
public final class CollectFlowContinuation extends SuspendLambdaBase implements Function2 {
    public final Ref source;

    public CollectFlowContinuation(Ref ref, Continuation2 completion) {
        super(2, completion);
        this.source = ref;
    }

    @Override
    public Object invoke(Object data, Object data2) {
        return ((CollectFlowContinuation) create((CoroutineScope) data, (Continuation2) data2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation2 create(Object data, Continuation2 completion) {
        return new CollectFlowContinuation(this.source, completion);
    }

    @Override
    public Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(data);
        boolean loaded = NavigationManager.loaded;
        // source.value is read when the body runs, not when it is created; a value that is not a
        // List throws ClassCastException.
        NavigationManager.updateItems((List) this.source.value);
        return Unit.INSTANCE;
    }
}
