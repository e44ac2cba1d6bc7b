/*
 * Kotlin coroutine continuation for FocusGuideActivity.awaitLoadJob. Each resume records the value
 * in result, sets the sign bit of label to mark a resumed call, and re-enters awaitLoadJob with
 * this object so it goes on from where it suspended.
 */
package focus;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.tools.web.hi.browser.ui.focus.FocusGuideActivity;

public final class GuideActivityContinuation extends ContinuationImpl {
    public FocusGuideActivity activity;
    public Object result;
    public int label;

    public final FocusGuideActivity owner;

    public GuideActivityContinuation(FocusGuideActivity host, Continuation completion) {
        super(completion);
        this.owner = host;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return owner.awaitLoadJob(this);
    }
}
