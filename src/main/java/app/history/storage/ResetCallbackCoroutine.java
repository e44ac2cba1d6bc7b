package app.history.storage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for DownloadManager.reset. It keeps one source reference and the resumed result
 * across a suspension.
 */
public final class ResetCallbackCoroutine extends ContinuationImpl {
    public final DownloadManager repository;
    public SourceRef first;
    public Object result;
    public int flags;

    public ResetCallbackCoroutine(DownloadManager downloadManager, Continuation continuation2) {
        super(continuation2);
        this.repository = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        // reset takes only this continuation. Everything it had before suspending is read back
        // from these fields.
        /* The suspend function this state machine re-entered (DownloadManager.reset) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return this.repository.reset(this);
        */
        return this.result;
    }
}
