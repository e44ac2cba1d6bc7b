package app.history.storage;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for DownloadManager.loadCache. It holds the two entries, key, cache and source
 * between suspension and resumption.
 */
public final class LoadCacheContinuation extends ContinuationImpl {
    public final DownloadManager store;
    public MediaEntry first;
    public MediaEntry second;
    public String key;
    public Serializable cache;
    public Object current;
    public Object source;
    public int flags;

    public LoadCacheContinuation(DownloadManager downloadManager, Continuation continuation2) {
        super(continuation2);
        this.store = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.current = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        // All four arguments are null on resumption. loadCache takes its real state from these
        // fields.
        /* The suspend function this state machine re-entered (DownloadManager.loadCache) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return this.store.loadCache(null, null, null, null, this);
        */
        return this.current;
    }
}
