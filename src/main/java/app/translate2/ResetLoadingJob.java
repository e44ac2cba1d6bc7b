package app.translate2;

import com.tools.web.hi.browser.ui.translate.TransChatVM;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import app.scope.CoroutineScope;

/**
 * Coroutine body that sets the view model's events3 flag to false every time it runs, whatever its
 * previous value.
 */
public final class ResetLoadingJob extends SuspendLambdaBase implements Function2 {
    public final TransChatVM vm;

    public ResetLoadingJob(TransChatVM transChatVM, Continuation2 continuation2) {
        super(2, continuation2);
        this.vm = transChatVM;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetLoadingJob) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ResetLoadingJob(this.vm, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        this.vm.getEvents3().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
