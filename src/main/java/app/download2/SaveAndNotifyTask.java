/*
 * Coroutine body that passes a download request (name, url, media entry, notify flag and probe
 * source) to DownloadHelper.handleDownloadRequest. When notify is set, it then posts a
 * DownloadRequestEvent with the name and url. Each run builds a fresh copy through create that
 * carries the same five values.
 */
package app.download2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.history.storage.MediaEntry;
import app.webview.ProbeSource;
import app.binding.TextBindingAdapters;
import app.events.DownloadRequestEvent;

public final class SaveAndNotifyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String name;
    public final MediaEntry config;
    public final ProbeSource callback;
    public final boolean notify;
    public final String url;

    /**
     * The parameter order is name, url, config, notify, callback, which differs from the field
     * declaration order. create passes them back in this same order.
     */
    public SaveAndNotifyTask(String name, String url, MediaEntry config, boolean notify, ProbeSource callback, Continuation completion) {
        super(2, completion);
        this.name = name;
        this.url = url;
        this.config = config;
        this.notify = notify;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveAndNotifyTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveAndNotifyTask(name, url, config, notify, callback, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Byte[] emptyBytes = DownloadHelper.EMPTY_BYTES;
        ProbeSource probeSource = callback;
        String name = this.name;
        String url = this.url;
        MediaEntry config = this.config;
        boolean notify = this.notify;
        DownloadHelper.handleDownloadRequest(name, url, config, notify, probeSource);
        // The event goes out only after handleDownloadRequest returns, so an exception thrown
        // there means no event. With notify false, nothing is posted.
        if (notify) {
            TextBindingAdapters.getEventChannel(DownloadRequestEvent.class.getName()).post(new DownloadRequestEvent(name, url));
        }
        return Unit.INSTANCE;
    }
}
