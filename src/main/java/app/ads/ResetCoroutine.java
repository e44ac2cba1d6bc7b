/*
 * Coroutine body that completes a native load by calling the loader's handleLoaded. The TradPlus
 * native load callback launches it on GlobalScope after setting the price and network type. It
 * never suspends.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdLoader loader;

    public ResetCoroutine(NativeAdLoader adLoader, Continuation continuation) {
        super(2, continuation);
        this.loader = adLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a fresh copy made by create for the given continuation.
        return ((ResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetCoroutine(this.loader, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // This runs in the single step of invokeSuspend, after any failed resume has been
        // rethrown.
        this.loader.handleLoaded();
        return Unit.INSTANCE;
    }
}
