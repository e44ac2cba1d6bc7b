/*
 * Continuation that resumes ShareAndTrackUtils.checkWatchVod: invokeSuspend saves the resumed
 * value in result, sets the sign bit of flags and re-enters checkWatchVod with two null arguments
 * and itself, returning that call's value.
 */
package app.history.storage;

import app.sharing.events.ShareAndTrackUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryCallbackCoroutine extends ContinuationImpl {
    public final ShareAndTrackUtils repository;
    public String key;
    public Object result;
    public int flags;

    public QueryCallbackCoroutine(ShareAndTrackUtils shareAndTrackUtils, Continuation continuation2) {
        super(continuation2);
        this.repository = shareAndTrackUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        return this.repository.checkWatchVod(null, null, this);
    }
}
