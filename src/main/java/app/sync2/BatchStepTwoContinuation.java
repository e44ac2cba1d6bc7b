/*
 * Continuation for BrowserSyncManager.syncHistory, carrying a list, a long offset, an owner, the
 * last resumed value and state bits. When resumed it re-enters syncHistory with itself.
 */
package app.sync2;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class BatchStepTwoContinuation extends ContinuationImpl {
    public ArrayList items;
    public long offset;
    public BrowserSyncManager owner;
    public Object result;
    public int stateBits;
    public final BrowserSyncManager host;

    public BatchStepTwoContinuation(BrowserSyncManager host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public Object invokeSuspend(Object args) {
        // The resumed value is stored in result before the call, so it is on this object when
        // syncHistory receives it.
        this.result = args;
        // Sets the resume flag before re-entering the suspend function.
        this.stateBits |= Integer.MIN_VALUE;
        return host.syncHistory(this);
    }
}
