package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class DataFetchContinuation extends ContinuationImpl {
    public ObjectRef cacheFlow;
    public ObjectRef dataFlow;
    public ObjectRef resultFlow;
    public final M3u8Downloader downloader;

    public DataFetchContinuation(M3u8Downloader m3u8Downloader, Continuation completion) {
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
        return this.downloader.buildLocalThumbnail(null, this);
    }
}
