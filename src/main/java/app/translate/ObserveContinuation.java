/*
 * Continuation state for ApiTranslator.translate: on resume it stores the result, sets the sign
 * bit of stateBits to mark a resumption, and re-enters translate with null arguments and itself.
 */
package app.translate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ObserveContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final ApiTranslator owner;

    public ObserveContinuation(ApiTranslator owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.translate(null, null, null, this);
    }
}
