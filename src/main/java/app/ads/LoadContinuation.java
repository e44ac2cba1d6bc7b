/*
 * Continuation object for AdFormatBase.loadBids. invokeSuspend stores the resumed result in state,
 * sets the sign bit of flags, and passes itself back to loadBids, whose return value it returns.
 */
package app.ads;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import settings.ConfigItem;

public final class LoadContinuation extends ContinuationImpl {

    public final AdFormatBase source;

    public int flags;
    public Object state;
    public ConfigItem request;
    public ArrayList results;
    public ArrayList pending;
    public AdFormatBase current;
    public AdFormatBase target;

    public LoadContinuation(AdFormatBase source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        this.flags |= Integer.MIN_VALUE;
        return this.source.loadBids(this);
    }
}
