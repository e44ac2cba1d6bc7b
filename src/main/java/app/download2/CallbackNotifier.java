/*
 * Coroutine body that reports the outcome of adding a download. When it runs it reads a shared
 * boolean holder and either passes that boolean to a caller-supplied callback or, with no
 * callback, shows a toast. invoke builds a fresh copy through create and runs its body once with
 * Unit as the resumed value.
 */
package app.download2;

import com.tools.web.hi.browser.R;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.billing2.AppUtils;

public final class CallbackNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    /**
     * The element is read only in invokeSuspend, so a value set after construction but before the
     * coroutine runs is the one reported.
     */
    public final BooleanRef state;

    public CallbackNotifier(Function1 callback, BooleanRef state, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CallbackNotifier) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CallbackNotifier(callback, state, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BooleanRef state = this.state;
        Function1 callback = this.callback;
        boolean flag = state.element;
        // A null callback falls back to a toast: true shows download_added and false shows
        // download_add_failed. A non-null callback gets the boolean boxed and no toast appears.
        if (callback == null) {
            AppUtils.showAppToastRes(flag ? R.string.download_added : R.string.download_add_failed);
        } else {
            callback.invoke(flag);
        }
        return Unit.INSTANCE;
    }
}
