package app.history.storage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for DownloadManager.storeEntry. It keeps only the resumed result and the flags
 * word.
 */
public final class StoreCallbackCoroutine extends ContinuationImpl {
    public final DownloadManager store;
    public Object result;
    public int flags;

    public StoreCallbackCoroutine(DownloadManager downloadManager, Continuation continuation2) {
        super(continuation2);
        this.store = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        // Resumes storeEntry with null arguments, which reads its state from this object.
        /* The suspend function this state machine re-entered (DownloadManager.storeEntry) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return this.store.storeEntry(null, null, null, this);
        */
        return this.result;
    }
}
