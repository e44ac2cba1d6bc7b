/*
 * Continuation state for WebTranslator.translate. It holds a text slot next to the result; on
 * resume it stores the result, sets the sign bit of stateBits to mark a resumption, and re-enters
 * translate with itself.
 */
package app.translate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadContinuation extends ContinuationImpl {
    public String text;
    public Object result;
    public int stateBits;
    public final WebTranslator owner;

    public LoadContinuation(WebTranslator owner, Continuation completion) {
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
