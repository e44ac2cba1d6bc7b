/*
 * Coroutine body that sets the chat view model's events3 value to FALSE and finishes with Unit; it
 * uses no input beyond the view model.
 */
package app.translate2;

import com.tools.web.hi.browser.ui.translate.TransChatVM;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class ResetLoadingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransChatVM vm;

    public ResetLoadingJob(TransChatVM transChatVM, Continuation continuation2) {
        super(2, continuation2);
        this.vm = transChatVM;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke creates a fresh instance on the given continuation and runs the body at
        // once; the body has no suspension point.
        return ((ResetLoadingJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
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
