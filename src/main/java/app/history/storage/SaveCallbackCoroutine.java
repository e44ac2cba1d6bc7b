/*
 * Continuation that resumes AnalyticsManager.sniffMp4Stream: invokeSuspend records the resumed
 * value in result, sets the sign bit of flags and calls sniffMp4Stream again with two nulls and
 * itself, handing back that call's return. Its other public fields are never assigned here.
 */
package app.history.storage;

import app.analytics3.AnalyticsManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveCallbackCoroutine extends ContinuationImpl {
    public final AnalyticsManager analytics;
    public Object result;
    public int flags;
    public String key;
    public String name;
    public MediaEntry first;
    public MediaEntry second;

    public SaveCallbackCoroutine(AnalyticsManager analyticsManager, Continuation continuation2) {
        super(continuation2);
        this.analytics = analyticsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        return this.analytics.sniffMp4Stream(null, null, this);
    }
}
