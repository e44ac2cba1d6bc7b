package app.webview;

import app.coro.CoroutineBase;
import app.coroutine.Continuation2;

/**
 * Holds BrowserController.load's state across suspension, including url and timestamp.
 */
public final class ClientContinuation extends CoroutineBase {
    public int resumeState;

    public String url;

    public long timestamp;

    public Object result;

    public ClientContinuation(BrowserController controller, Continuation2<? super ClientContinuation> continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so load reads this frame instead of its null argument.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }

    public final BrowserController owner;

    public BrowserController owner2;

}
