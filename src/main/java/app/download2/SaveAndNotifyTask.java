package app.download2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.history.storage.MediaEntry;
import app.webview.ProbeSource;
import binding.TextBindingAdapters;
import event.DownloadRequestEvent;

/**
 * Hands a download request to DownloadHelper and, when notify is set, announces it on the event
 * channel.
 */
public final class SaveAndNotifyTask extends pl.i_2 implements Function2 {
    public final String name;
    public final MediaEntry config;
    public final ProbeSource callback;
    public final boolean notify;
    public final String url;

    /**
     * The parameter order (name, url, config, notify, callback) differs from the field order. l()
     * must pass them in this order.
     */
    public SaveAndNotifyTask(String name, String url, MediaEntry config, boolean notify, ProbeSource callback, nl.c_2 completion) {
        super(2, completion);
        this.name = name;
        this.url = url;
        this.config = config;
        this.notify = notify;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveAndNotifyTask) l((po.a0_2) scope, (nl.c_2) completion)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new SaveAndNotifyTask(name, url, config, notify, callback, completion);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        Byte[] emptyBytes = DownloadHelper.EMPTY_BYTES;
        ProbeSource probeSource = callback;
        String name = this.name;
        String url = this.url;
        MediaEntry config = this.config;
        boolean notify = this.notify;
        // Runs first, so if it throws, no DownloadRequestEvent is posted.
        DownloadHelper.handleDownloadRequest(name, url, config, notify, probeSource);
        // With notify false the request is still handled; only the event is skipped.
        if (notify) {
            TextBindingAdapters.getEventChannel(DownloadRequestEvent.class.getName()).post(new DownloadRequestEvent(name, url));
        }
        return Unit.INSTANCE;
    }
}
