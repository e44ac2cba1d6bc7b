/*
 * Holds the state of a suspended BrowserController.runLoadingTask call and re-enters that method
 * on resume.
 */
package app.webview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ClientContinuation extends ContinuationImpl {
    public int resumeState;

    public String url;

    public long timestamp;

    public Object result;

    public ClientContinuation(BrowserController controller, Continuation continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so a stored step survives: state 2 becomes Integer.MIN_VALUE |
        // 2 before runLoadingTask sees it.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.runLoadingTask(null, this);
    }

    public final BrowserController owner;

    public BrowserController owner2;

}
