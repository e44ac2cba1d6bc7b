/*
 * Coroutine body that sets NavigationManager.needsRefresh to true and then passes the list held in
 * a shared ObjectRef to NavigationManager.updateItems. It runs to completion in one step and
 * returns Unit.
 */
package app.billing2;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;

public final class FlagAndSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Its element must be a List by the time the body runs, or the cast in invokeSuspend throws.
     */
    public final ObjectRef items;

    public FlagAndSubmitCoroutine(ObjectRef items, Continuation completion) {
        super(2, completion);
        this.items = items;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FlagAndSubmitCoroutine) create(
                (CoroutineScope) scope, (Continuation) completion)
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy shares the same ref, so every run sees whatever list it holds at that moment.
        return new FlagAndSubmitCoroutine(this.items, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        boolean wasUpdated = NavigationManager.needsRefresh;
        // The flag is set to true whatever its previous value, and before the list is handed on.
        NavigationManager.needsRefresh = true;
        NavigationManager.updateItems((List) this.items.element);
        return Unit.INSTANCE;
    }
}
