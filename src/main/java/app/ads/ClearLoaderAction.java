/*
 * Coroutine body that calls onReady on a SecondaryAdLoader, so the release can be scheduled
 * through a coroutine launcher rather than called inline. create copies the captured loader into a
 * new instance bound to the given continuation, and invoke runs that copy once with Unit.
 */
package app.ads;

import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ClearLoaderAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SecondaryAdLoader loader;


    public ClearLoaderAction(SecondaryAdLoader loader, Continuation continuation2) {
        super(2, continuation2);
        this.loader = loader;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ClearLoaderAction(this.loader, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearLoaderAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        // The body has no suspension point, so onReady runs during the first and only
        // invokeSuspend call and Unit is returned.
        loader.onReady();
        return Unit.INSTANCE;
    }
}
