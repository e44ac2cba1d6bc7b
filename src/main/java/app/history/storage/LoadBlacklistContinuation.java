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
        /* The suspend function this state machine re-entered (DownloadManager.loadBlacklist) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return this.store.loadBlacklist(null, null, null, this);
        */
        return this.current;
    }
}
