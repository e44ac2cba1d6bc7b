package app.history.storage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for DownloadManager.insertEntry. The store, key and name fields are locals
 * preserved across a suspension point.
 */
public final class InsertCallbackCoroutine extends ContinuationImpl {
    public final DownloadManager repository;
    public DownloadManager store;
    public String key;
    public String name;
    public Object result;
    public int flags;

    public InsertCallbackCoroutine(DownloadManager downloadManager, Continuation continuation2) {
        super(continuation2);
        this.repository = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        // Resumes insertEntry with null arguments. The real values were saved here before
        // suspending.
        /* The suspend function this state machine re-entered (DownloadManager.insertEntry) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return this.repository.insertEntry(null, null, null, this);
        */
        return this.result;
    }
}
