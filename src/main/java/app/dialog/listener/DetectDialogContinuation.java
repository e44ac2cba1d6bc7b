/*
 * Carries a suspended showCopyrightOnce call for DetectDialogVM. On resumption, invokeSuspend
 * keeps the delivered value and re-enters that method with this object, so the method can continue
 * from its stored state.
 */
package app.dialog.listener;

import com.tools.web.hi.browser.ui.download.DetectDialogVM;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DetectDialogContinuation extends ContinuationImpl {
    public DetectDialogVM L$0;
    public int label;
    public Object result;
    public final DetectDialogVM this$0;

    public DetectDialogContinuation(DetectDialogVM detectDialogVM, Continuation continuation2) {
        super(continuation2);
        this.this$0 = detectDialogVM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption, following Kotlin's
        // coroutine convention, so the callee reuses this continuation instead of making a new
        // one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showCopyrightOnce(null, null, this);
    }
}
