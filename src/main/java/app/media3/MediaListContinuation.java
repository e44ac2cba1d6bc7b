/*
 * Resumption state for MediaFileScanner.refreshFiles. On resume it keeps the delivered value in
 * rawResult, sets the sign bit of stateFlags, then calls refreshFiles again with itself and
 * returns whatever that call returns.
 */
package app.media3;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MediaListContinuation extends ContinuationImpl {

    public final MediaFileScanner listSource;
    public Object rawResult;
    public int stateFlags;

    public LinkedHashMap cacheMap;
    public MediaFileScanner mediaList;

    public MediaListContinuation(MediaFileScanner listSource, Continuation completion) {
        super(completion);
        this.listSource = listSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return listSource.refreshFiles(this);
    }
}
