package app.history.storage;

import app.helper.AdServiceFactory;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for AdServiceFactory.resolveOwner. Its fields keep that function's locals and
 * result across a suspension so it can resume where it stopped.
 */
public final class OwnerCallbackCoroutine extends ContinuationImpl {
    public final AdServiceFactory owner;
    public String key;
    public Object result;
    public int flags;

    public OwnerCallbackCoroutine(AdServiceFactory adServiceFactory, Continuation continuation2) {
        super(continuation2);
        this.owner = adServiceFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        // Arguments are null on resumption. The function reads its saved state from this object
        // instead.
        /* The suspend function this state machine re-entered (AdServiceFactory.resolveOwner) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return this.owner.resolveOwner(null, null, this);
        */
        return this.result;
    }
}
