/*
 * Holds the state of a suspended BrowserController.awaitLoad call and, on resume, passes itself
 * back in with owner2 as the controller.
 */
package app.webview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OwnerContinuation extends ContinuationImpl {
    public OwnerContinuation(BrowserController controller, Continuation continuation) {
        super(continuation);
        this.owner2 = controller;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, keeping any step number in the low bits.
        this.resumeState |= Integer.MIN_VALUE;
        return BrowserController.awaitLoad(this.owner2, null, this);
    }

    public int resumeState;

    public Object result;

    public BrowserController owner;

    public final BrowserController owner2;

}
