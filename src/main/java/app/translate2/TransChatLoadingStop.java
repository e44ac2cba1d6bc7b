/*
 * Coroutine body that sets the view model's getEvents3 value to false and completes without
 * suspending. invoke builds a fresh copy through create and runs it at once with Unit as the
 * resume value.
 */
package app.translate2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.result.ResultUtils;
import com.tools.web.hi.browser.ui.translate.TransChatVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransChatLoadingStop extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TransChatVM vm;

    public TransChatLoadingStop(TransChatVM vm, Continuation continuation) {
        super(2, continuation);
        this.vm = vm;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // Each call runs a new instance bound to the given completion, not this one.
        return ((TransChatLoadingStop) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the view model carries over.
        return new TransChatLoadingStop(this.vm, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Result is passed to throwOnFailure before any state is touched.
        ResultUtils.throwOnFailure(result);
        this.vm.getEvents3().setValue(false);
        return Unit.INSTANCE;
    }
}
