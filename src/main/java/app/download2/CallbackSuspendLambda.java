/*
 * Coroutine body that shows the deleteSuccess string resource as a toast and then calls the
 * captured callback with false. Calling invoke builds a fresh copy through create, bound to the
 * given continuation, and runs it once with Unit as the resume value.
 */
package app.download2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import toast.ToastHelper;

public final class CallbackSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    public CallbackSuspendLambda(Function1 function1, Continuation completion) {
        super(2, completion);
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is only cast, never used; a value that is not a CoroutineScope or
        // Continuation throws ClassCastException here.
        return ((CallbackSuspendLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one, so the toast is never shown
        // in that case.
        ResultKt.throwOnFailure(result);
        ToastHelper.show(R.string.deleteSuccess);
        Function1 function1 = this.callback;
        // With no callback the body still shows the toast but returns null instead of Unit.
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        return null;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CallbackSuspendLambda(this.callback, completion);
    }
}
