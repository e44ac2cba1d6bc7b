/*
 * Kotlin coroutine continuation for QrScanActivity's launchAfterAdReady. On resume it keeps the
 * resumed value, sets the sign bit of label to flag a resumption, and calls the function again
 * with itself so it goes on from label.
 */
package focus;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FocusContinuation extends ContinuationImpl {
    public QrScanActivity stateOwner;
    public Object result;
    public int label;

    public final QrScanActivity owner;

    public FocusContinuation(QrScanActivity activity, Continuation completion) {
        super(completion);
        this.owner = activity;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return QrScanActivity.access$launchAfterAdReady(owner, this);
    }
}
