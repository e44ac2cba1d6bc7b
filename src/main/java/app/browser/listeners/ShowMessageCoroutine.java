/*
 * Stateless coroutine body that shows the history-cleared string resource as an app toast and
 * returns Unit without suspending. invoke makes a fresh instance through create and runs
 * invokeSuspend on it with Unit.
 */
package app.browser.listeners;

import com.tools.web.hi.browser.R;

import app.billing2.AppUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowMessageCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((ShowMessageCoroutine) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowMessageCoroutine(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Goes through AppUtils with only a resource id, so this class holds no Context of its
        // own.
        AppUtils.showAppToastRes(R.string.history_cleared);
        return Unit.INSTANCE;
    }
}
