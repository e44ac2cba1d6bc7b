/*
 * Holds the suspended state of AdFormatBase.loadStep between resumptions, keeping the format in
 * savedFormat and the last resume value in result.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    // Format kept across suspension points
    public AdFormatBase savedFormat;
    public final AdFormatBase owner;


    public LoadContinuation2(AdFormatBase adFormatBase, Continuation continuation2) {
        super(continuation2);
        this.owner = adFormatBase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, so loadStep can tell it
        // apart from a fresh call and carry on from the saved state.
        this.label |= Integer.MIN_VALUE;
        return AdFormatBase.loadStep(this.owner, false, this);
    }
}
