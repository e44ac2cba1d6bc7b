package coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import store.FirebaseTokenStore;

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
        return FirebaseTokenStore.load(this.owner, null, this);
    }
}
