/*
 * Coroutine body with no state that shows the download_storage_low toast once when it runs, the
 * same as ShowWarningTask.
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

import app.billing2.AppUtils;

public final class ShowWarningToastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowWarningToastTask(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // A fresh instance is built directly rather than through create. The scope argument is
        // unused, and the outcome is the same as create followed by invokeSuspend.
        return new ShowWarningToastTask(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowWarningToastTask(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Reached only when the resume value was not a failure, since throwOnFailure above
        // rethrows one.
        AppUtils.showAppToastRes(R.string.download_storage_low);
        return Unit.INSTANCE;
    }
}
