package app.download2;

import xl.f0_2;

public final class DataFetchContinuation extends pl.c_2 {
    public f0_2 cacheFlow;
    public f0_2 dataFlow;
    public f0_2 resultFlow;
    public final M3u8Downloader downloader;

    public DataFetchContinuation(M3u8Downloader m3u8Downloader, nl.c_2 completion) {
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
    public final Object n(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.downloader.buildLocalThumbnail(null, this);
    }
}
