/*
 * Continuation that resumes TextHelper.sendIfChanged: invokeSuspend saves the resumed value in
 * result, sets the sign bit of flags and calls sendIfChanged again with null arguments and itself,
 * returning whatever that call returns.
 */
package app.history.storage;

import app.text.util.TextHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCallbackCoroutine extends ContinuationImpl {
    public final TextHelper fetcher;
    public Object result;
    public int flags;

    public FetchCallbackCoroutine(TextHelper textHelper, Continuation continuation2) {
        super(continuation2);
        this.fetcher = textHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        return this.fetcher.sendIfChanged(null, null, this);
    }
}
