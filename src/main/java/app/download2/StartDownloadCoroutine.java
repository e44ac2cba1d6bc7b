/*
 * Starts a download request from a coroutine: it first stores false under KEY_DOWNLOAD_WIFI_ONLY
 * in MmkvCache, then passes the URL, name, media entry, post flag and probe source to
 * DownloadHelper.handleDownloadRequest. When the flag is set, it then posts a
 * DownloadRequestEvent.
 */
package app.download2;

import app.ads.MmkvCache;
import app.binding.TextBindingAdapters;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.events.DownloadRequestEvent;
import app.history.storage.MediaEntry;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import app.webview.ProbeSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * s is the URL and s1 the name; postEvent decides whether the event is posted after the
     * request.
     */
    public StartDownloadCoroutine(String s, String s1, MediaEntry mediaentry, boolean flag, ProbeSource probesource, Continuation continuation)
    {
        super(2, continuation);
        url = s;
        name = s1;
        entry = mediaentry;
        postEvent = flag;
        probeSource = probesource;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((StartDownloadCoroutine)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new StartDownloadCoroutine(url, name, entry, postEvent, probeSource, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        boolean initialized = MmkvCache.initialized;
        // This write comes before handleDownloadRequest runs, and put takes the value first and
        // the key second.
        MmkvCache.put(Boolean.FALSE, "KEY_DOWNLOAD_WIFI_ONLY");
        Byte emptyBytes[] = DownloadHelper.EMPTY_BYTES;
        ProbeSource probesource = probeSource;
        String s = url;
        String s1 = name;
        MediaEntry mediaentry = entry;
        boolean flag = postEvent;
        // The flag goes to the helper as well as deciding whether the event below is posted.
        DownloadHelper.handleDownloadRequest(s, s1, mediaentry, flag, probesource);
        // The event takes the name first and the URL second, the reverse of the helper call, and
        // goes to the channel named after DownloadRequestEvent's class.
        if(flag)
            TextBindingAdapters.channel(DownloadRequestEvent.class.getName()).post(new DownloadRequestEvent(s1, s));
        return Unit.INSTANCE;
    }

    public final String url;
    public final String name;
    public final MediaEntry entry;
    public final boolean postEvent;
    public final ProbeSource probeSource;
}
