/*
 * Coroutine body that reports an add-download failure. With no callback it shows the
 * download_add_failed toast; otherwise it calls the callback with Boolean.FALSE. Unlike
 * CallbackNotifier it has no state holder, so the outcome reported is always the failure one.
 */
package app.download2;

import com.tools.web.hi.browser.R;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.billing2.AppUtils;

public final class NullableCallbackTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;

    public NullableCallbackTask(Function1 callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NullableCallbackTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NullableCallbackTask(callback, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Function1 callback = this.callback;
        // A null callback is the path that shows the toast. A non-null callback takes over the
        // reporting, and no toast is shown.
        if (callback == null) {
            AppUtils.showAppToastRes(R.string.download_add_failed);
        } else {
            callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
