/*
 * Coroutine body that calls the controller's refresh once when launched and then returns Unit. It
 * has no suspension points, so it completes in one step.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoadController controller;

    public RefreshCoroutine2(AdLoadController adLoadController, Continuation continuation) {
        super(2, continuation);
        this.controller = adLoadController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new copy through create, bound to the given continuation, and runs it
        // immediately.
        return ((RefreshCoroutine2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine2(this.controller, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here before refresh runs.
        ResultKt.throwOnFailure(obj);
        this.controller.refresh();
        return Unit.INSTANCE;
    }
}
