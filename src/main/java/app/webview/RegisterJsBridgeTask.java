/*
 * Coroutine body that, given a token, initialises DownloadManager and then posts two events on
 * buses looked up by class name: a SnifferEvent carrying the token, then a SnifferReset. It
 * returns Unit without suspending.
 */
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.binding.TextBindingAdapters;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.history.storage.DownloadManager;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import app.events.SnifferEvent;
import app.sniffer.SnifferReset;

public final class RegisterJsBridgeTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public RegisterJsBridgeTask(String token, Continuation continuation) {
        super(2, continuation);
        this.token = token;
    }


    public final Object invoke(Object p12, Object p2) {
        return ((RegisterJsBridgeTask) create((CoroutineScope) p12, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object p1, Continuation<?> p2) {
        return new RegisterJsBridgeTask(this.token, p2);
    }

    public final String token;

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        DownloadManager manager = DownloadManager.INSTANCE;
        // Init comes before both posts, so it has returned by the time either event is posted.
        DownloadManager.init();
        // Each bus is keyed by the event class's full name, so a subscriber must use that same
        // key, SnifferEvent.class.getName(), to receive it.
        TextBindingAdapters.getBus(SnifferEvent.class.getName()).post(new SnifferEvent(this.token));
        TextBindingAdapters.getBus(SnifferReset.class.getName()).post(new SnifferReset());
        return Unit.INSTANCE;
    }
}
