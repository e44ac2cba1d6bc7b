package app.webview;

import app.coro.CoroutineBase;
import app.coroutine.Continuation2;

/**
 * Holds BrowserController.awaitLoad's state across suspension.
 */
public final class OwnerContinuation extends CoroutineBase {
    public OwnerContinuation(BrowserController controller, Continuation2<? super OwnerContinuation> continuation) {
        super(continuation);
        this.owner2 = controller;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        // The sign bit marks a resume, so awaitLoad uses this frame, not the null argument.
        return BrowserController.awaitLoad(this.owner2, null, this);
    }

    public int resumeState;

    public Object result;

    public BrowserController owner;

    public final BrowserController owner2;

}
