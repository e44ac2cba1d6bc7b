package app.history.storage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for resolveService on the resolver held in service. It keeps locals and the last
 * result while that call is suspended.
 */
public final class ServiceCallbackCoroutine extends ContinuationImpl {
    public final Object service;
    public String name;
    public String value;
    public Object data;
    public int flags;

    public ServiceCallbackCoroutine(Object epornerResolver, Continuation continuation2) {
        super(continuation2);
        this.service = epornerResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        // Resumes resolveService with null arguments. The saved fields supply the actual state.
        /* The suspend function this state machine re-entered (EpornerResolver.resolveService) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return this.service.resolveService(null, null, this);
        */
        return this.data;
    }
}
