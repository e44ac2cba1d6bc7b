/*
 * Continuation for AdFormatBase.fetch. On resume it stores the result and sets the sign bit of
 * label, the Kotlin state-machine marker for a resumed call. It then re-enters owner.fetch with
 * itself so fetch continues from its saved state.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationWrapper extends ContinuationImpl {
    public AdFormatBase delegate;
    public Object result;
    public int label;
    public final AdFormatBase owner;

    public ContinuationWrapper(AdFormatBase adFormatBase, Continuation continuation) {
        super(continuation);
        this.owner = adFormatBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
