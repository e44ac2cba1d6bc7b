/*
 * Calls a stored PathCallback's onSuccess with false and null from inside a coroutine, reading the
 * callback from a shared ObjectRef only when the body runs.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DismissDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public DismissDialogCoroutine(ObjectRef ref, Continuation continuation)
    {
        super(2, continuation);
        callbackRef = ref;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((DismissDialogCoroutine)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        // The copy shares callbackRef, so a callback placed into the ref after creation is the one
        // that gets called.
        return new DismissDialogCoroutine(callbackRef, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After this check, element must be a PathCallback; null or another type makes the cast
        // below throw.
        ResultUtils.throwOnFailure(obj);
        ((PathCallback)callbackRef.element).onSuccess.invoke(Boolean.FALSE, null);
        return Unit.INSTANCE;
    }

    public final ObjectRef callbackRef;
}
