package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the state of a suspended parseMasterPlaylist call on parent. The fields keep that call's
 * locals between suspension points.
 */
public final class LoadDownloadContinuation extends ContinuationImpl
{

    public LoadDownloadContinuation(HlsHelper m3u8downloader, Continuation continuation)
    {
        super(continuation);
        parent = m3u8downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Store the result and flag the continuation as resumed before re-entering.
        pendingResult = obj;
        suspendFlags |= 0x80000000;
        // The call resumes from the state kept in this object, so every argument passed here is
        // null.
        /* The suspend function this state machine re-entered (the HLS downloader's parseMasterPlaylist) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return parent.parseMasterPlaylist(null, null, null, this);
        */
        return this.pendingResult;
    }

    public StringBuilder builder;
    public ObjectRef progressFlow;
    public ArrayList urlList;
    public ObjectRef resultFlow;
    public Iterator iterator;
    public int retryCount;
    public HlsHelper owner;
    public double ratio;
    public String fileName;
    public int pageIndex;
    public String url;
    public Object pendingResult;
    public String mimeType;
    public ObjectRef errorFlow;
    public final HlsHelper parent;
    public int suspendFlags;
}
