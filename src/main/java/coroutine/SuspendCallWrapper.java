package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import tokens.FirebaseTokenStore;

public final class SuspendCallWrapper extends ContinuationImpl {
    public final FirebaseTokenStore owner;
    public Object result;
    public int label;

    public SuspendCallWrapper(FirebaseTokenStore firebaseTokenStore, Continuation continuation2) {
        super(continuation2);
        this.owner = firebaseTokenStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value so load can read it.
        this.result = obj;
        // The sign bit marks this call as a resumption, and the low bits keep the state label.
        this.label |= Integer.MIN_VALUE;
        /* The suspend load this state machine re-entered is not in the sources (the token code is Kotlin now, with its own
           continuations), and nothing creates this class; the re-entry is kept as text, and the resumed value goes on:
        return FirebaseTokenStore.load(this.owner, null, this);
        */
        return this.result;
    }
}
