/*
 * Shows the download-error toast through AppUtils from a coroutine body that captures nothing and
 * finishes in one call.
 */
package app.download2;

import app.billing2.AppUtils;
import com.tools.web.hi.browser.R;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToastCoroutine3 extends SuspendLambda implements Function2<Object, Object, Object> {
    public ToastCoroutine3(Continuation continuation)
    {
        // Arity 2 covers the scope and the continuation that invoke receives.
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // The scope is cast and dropped; create builds a copy bound to the continuation, which
        // runs with Unit.
        return ((ToastCoroutine3)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new ToastCoroutine3(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Nothing here catches errors, so a failure in showAppToastRes propagates out of
        // invokeSuspend.
        AppUtils.showAppToastRes(R.string.download_error);
        return Unit.INSTANCE;
    }
}
