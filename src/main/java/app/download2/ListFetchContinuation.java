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
    public final M3u8Downloader downloader;

    public ListFetchContinuation(M3u8Downloader m3u8Downloader, Continuation completion) {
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
        return this.downloader.getCoverBitmap(null, null, this);
    }
}
