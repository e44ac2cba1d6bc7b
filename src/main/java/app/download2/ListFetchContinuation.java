package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import java.io.File;
import java.util.Iterator;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ListFetchContinuation extends ContinuationImpl {
    public Object fileList;
    public ObjectRef cacheFlow;
    public ObjectRef dataFlow;
    public File file;
    public Iterator iterator;
    public int index;
    public final HlsHelper downloader;

    public ListFetchContinuation(HlsHelper m3u8Downloader, Continuation completion) {
        super(completion);
        this.downloader = m3u8Downloader;
    }

    public Object result;
    public ObjectRef resultFlow;
    public int stateFlags;

    /**
     * Stores the resumed value, sets the sign bit of stateFlags, and calls getCoverBitmap again
     * with nulls and this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        /* The suspend function this state machine re-entered (the HLS downloader's getCoverBitmap (HlsHelper's now)) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return this.downloader.getCoverBitmap(null, null, this);
        */
        return this.result;
    }
}
