package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.history.storage.MediaEntry;
import kotlin.jvm.internal.Ref.ObjectRef;
import java.io.Serializable;

/**
 * Holds the state of a suspended loadPlaylist call on parent. The fields keep that call's locals
 * between suspension points.
 */
public final class SaveDownloadContinuation extends ContinuationImpl
{

    public Object lastResult;
    public MediaEntry settings;
    public String path;
    public ObjectRef targetFlow;
    public String title;
    public Serializable serializedValue;
    public Serializable secondSerial;
    public Object tempResult;
    public Object pendingValue;
    public Serializable thirdSerial;
    public boolean active;

    public final HlsHelper parent;
    public double timeout;
    public ObjectRef sourceFlow;
    public int suspendFlags;
    public Serializable fourthSerial;
    public Object firstArg;
    public Object secondArg;

    public SaveDownloadContinuation(HlsHelper m3u8downloader, Continuation continuation)
    {
        super(continuation);
        parent = m3u8downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Store the result and flag the continuation as resumed before re-entering.
        tempResult = obj;
        suspendFlags |= 0x80000000;
        // The call resumes from the state kept in this object, so the other arguments are passed
        // as null and false.
        /* The suspend function this state machine re-entered (the HLS downloader's loadPlaylist (HlsHelper's now)) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return parent.loadPlaylist(null, null, null, false, this);
        */
        return this.tempResult;
    }
}
