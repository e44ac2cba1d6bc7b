/*
 * Holds the state of a suspended SessionManager.refreshSession call; that method reads and writes
 * label and result when it resumes.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OwnerContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so refreshSession is re-entered with false and this
        // continuation, whose fields carry the state.
        this.label |= Integer.MIN_VALUE;
        return this.sessionManager.refreshSession(false, this);
    }
    public final SessionManager sessionManager;
    public OwnerContinuation(SessionManager sessionManager, Continuation continuation) {
        super(continuation);
        this.sessionManager = sessionManager;
    }
}
