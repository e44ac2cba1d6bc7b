/*
 * Continuation for AnalyticsReporter.fetchTraceBlacklist that records the resume result and
 * re-enters that method.
 */
package app.analytics2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AnalyticsReporter owner;

    public ResumeContinuation(AnalyticsReporter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its low bits, before handing this continuation
        // back.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchTraceBlacklist(this);
    }
}
