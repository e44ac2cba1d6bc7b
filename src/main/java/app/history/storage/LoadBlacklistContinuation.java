package app.history.storage;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for DownloadManager.loadBlacklist. The entries, map and key fields hold that
 * function's locals between suspension and resumption.
 */
public final class LoadBlacklistContinuation extends ContinuationImpl {
    public final DownloadManager store;
    public MediaEntry first;
    public Map map;
    public MediaEntry second;
    public String key;
    public Object current;
    public Object source;
    public int flags;

    public LoadBlacklistContinuation(DownloadManager downloadManager, Continuation continuation2) {
        super(continuation2);
        this.store = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.current = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        // The three null arguments are placeholders on resumption. The function restores its
        // locals from this object.
        return this.store.loadBlacklist(null, null, null, this);
    }
}
