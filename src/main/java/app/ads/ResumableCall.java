/*
 * Continuation object for AdFillHelper.loadAdSources. On resume, invokeSuspend saves the result,
 * sets the sign bit of state, and calls loadAdSources with null for its first two arguments and
 * itself as the continuation.
 */
package app.ads;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumableCall extends ContinuationImpl {
    public final AdFillHelper owner;
    public int state;
    public Object result;
    public ArrayList list;
    public List items;
    public LongSparseArray sparse;

    public ResumableCall(AdFillHelper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadAdSources(null, null, this);
    }
}
