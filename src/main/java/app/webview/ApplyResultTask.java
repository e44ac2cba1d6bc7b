/*
 * Coroutine body that saves the Story held in a shared ObjectRef to history through
 * BrowserChromeClient.saveHistory, without suspending. invoke builds a copy bound to the given
 * continuation via create, which keeps the same holder and callback, so whatever holder.element
 * holds when the copy runs is what gets saved.
 */
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.core2.Story;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyResultTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public ApplyResultTask(ObjectRef ref, BrowserChromeClient browserChromeClient, Continuation continuation) {
        super(2, continuation);
        this.holder = ref;
        this.callback = browserChromeClient;
    }

    public Object invoke(Object p1, Object p2) {
        return ((ApplyResultTask) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public Continuation create(Object p1, Continuation<?> p2) {
        return new ApplyResultTask(holder, callback, p2);
    }

    public Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value goes through ResultUtils.throwOnFailure first; nothing below runs if
        // that call throws.
        ResultUtils.throwOnFailure(result);
        String url = ((Story) holder.element).getUrl();
        // holder.element must be a Story by now; any other class fails the cast.
        BrowserChromeClient.saveHistory(callback, (Story) holder.element);
        return Unit.INSTANCE;
    }

    public final BrowserChromeClient callback;

    public final ObjectRef holder;
}
