package app.billing2;

import app.coro.CoroutineBase;
import app.coroutine.Continuation2;

/**
 * Continuation for owner.syncGlobalConfig. It keeps the resumed result and label between calls.
 */
public final class OwnerContinuation2 extends CoroutineBase {

    public Object result;

    public int label;

    public final SessionManager owner;

    public OwnerContinuation2(SessionManager owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        // Stored before re-entering, so syncGlobalConfig can read the resumed value.
        this.result = state;
        // Sign bit marks that the call resumes from a suspension point
        this.label |= Integer.MIN_VALUE;
        state = this.owner.syncGlobalConfig(this);
        return state;
    }
}
