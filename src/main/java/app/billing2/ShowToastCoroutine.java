/*
 * Shows the copy-success toast, as a two-argument coroutine body that never suspends and returns
 * Unit after one call.
 */
package app.billing2;

import com.tools.web.hi.browser.R;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import toast.ToastHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ShowToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowToastCoroutine(Continuation continuation) {
        super(2, continuation);
    }
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastCoroutine(continuation);
    }
    public final Object invoke(Object obj, Object obj2) {
        // invoke skips create and builds the instance directly, so the scope argument is never
        // read.
        Object invokeSuspend = new ShowToastCoroutine((Continuation) obj2).invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.requireSuccess(obj);
        // The message is the string resource copy_success; it is shown on every run of the body.
        ToastHelper.show(R.string.copy_success);
        return Unit.INSTANCE;
    }
}
