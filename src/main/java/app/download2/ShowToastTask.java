/*
 * Coroutine body with no state that shows the download_started message once when it runs.
 */
package app.download2;

import com.tools.web.hi.browser.R;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import toast.ToastHelper;

public final class ShowToastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowToastTask(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // Built directly rather than through create. The scope argument is not used, and the
        // outcome matches create followed by invokeSuspend.
        return new ShowToastTask(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowToastTask(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // This goes through ToastHelper.showToast, while the other toast tasks in this package use
        // AppUtils.showAppToastRes.
        ToastHelper.showToast(R.string.download_started);
        return Unit.INSTANCE;
    }
}
