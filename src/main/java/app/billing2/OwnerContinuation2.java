/*
 * Continuation state for SessionManager.syncGlobalConfig: it keeps the resume value and step
 * label, and on resume calls that method again with itself.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OwnerContinuation2 extends ContinuationImpl {

    /**
     * Last value this continuation was resumed with, stored before re-entering syncGlobalConfig.
     */
    public Object result;

    /**
     * Step of the suspended call; resuming adds the sign bit to it.
     */
    public int label;

    public final SessionManager owner;

    public OwnerContinuation2(SessionManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        this.result = state;
        // Sign bit marks that the call resumes from a suspension point
        this.label |= Integer.MIN_VALUE;
        state = this.owner.syncGlobalConfig(this);
        return state;
    }
}
