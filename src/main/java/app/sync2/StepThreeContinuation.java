/*
 * Continuation for BrowserSyncManager.pushBookmarks that keeps an owner, the last resumed value
 * and state bits, and re-enters pushBookmarks when resumed.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StepThreeContinuation extends ContinuationImpl {
    public BrowserSyncManager owner;
    public Object result;
    public int stateBits;
    public final BrowserSyncManager host;

    public StepThreeContinuation(BrowserSyncManager host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public Object invokeSuspend(Object args) {
        this.result = args;
        // Sets the resume flag before re-entering the suspend function.
        this.stateBits |= Integer.MIN_VALUE;
        // Called with 0L and 0 plus this object; pushBookmarks' return value is passed back
        // unchanged.
        return host.pushBookmarks(0L, 0, this);
    }
}
