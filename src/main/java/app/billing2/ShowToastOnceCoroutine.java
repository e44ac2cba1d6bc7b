package app.billing2;

import com.tools.web.hi.browser.R;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import toast.ToastHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import result.ResultUtils;
import intrinsics.CoroutineSingletons;

/**
 * Shows the copy_success toast, the same string as ShowToastCoroutine.
 */
public final class ShowToastOnceCoroutine extends SuspendLambdaBase implements Function2 {
    public ShowToastOnceCoroutine(Continuation2 continuation) {
        super(2, continuation);
    }
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ShowToastOnceCoroutine(continuation);
    }
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is ignored. A new instance is built directly, not through create.
        Object invokeSuspend = new ShowToastOnceCoroutine((Continuation2) obj2).invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.requireSuccess(obj);
        // Shown once for each invoke call. Nothing here prevents repeats across calls.
        ToastHelper.show(R.string.copy_success);
        return Unit.INSTANCE;
    }
}
