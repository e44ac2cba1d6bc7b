package app.dialog.listener;

import com.tools.web.hi.browser.ui.download.DetectDialogVM;

import app.coro.CoroutineBase;
import app.coroutine.Continuation2;

/**
 * Saves the state of a suspended showCopyrightOnce call so it can be resumed.
 */
public final class DetectDialogContinuation extends CoroutineBase {
    public DetectDialogVM L$0;
    public int label;
    public Object result;
    public final DetectDialogVM this$0;

    public DetectDialogContinuation(DetectDialogVM detectDialogVM, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = detectDialogVM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call; the low bits keep the state label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showCopyrightOnce(null, null, this);
    }
}
