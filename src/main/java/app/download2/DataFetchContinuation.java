package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class DataFetchContinuation extends ContinuationImpl {
    public ObjectRef cacheFlow;
    public ObjectRef dataFlow;
    public ObjectRef resultFlow;
    public final HlsHelper downloader;

    public DataFetchContinuation(HlsHelper m3u8Downloader, Continuation completion) {
        super(completion);
        this.downloader = m3u8Downloader;
    }

    public Object result;
    public int stateFlags;

    /**
     * Stores the resumed value, sets the sign bit of stateFlags, and calls buildLocalThumbnail
     * again with null and this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        /* The suspend function this state machine re-entered (the HLS downloader's buildLocalThumbnail (HlsHelper's now)) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return this.downloader.buildLocalThumbnail(null, this);
        */
        return this.result;
    }
}
