/*
 * Continuation that resumes AppHelpers.downloadVideoIfNeeded: invokeSuspend stores the resumed
 * value in data, sets the sign bit of flags and re-enters downloadVideoIfNeeded with three null
 * arguments and itself, returning its result. name and value are public slots it never assigns.
 */
package app.history.storage;

import app.util.AppHelpers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCallbackCoroutine extends ContinuationImpl {
    public final AppHelpers repository;
    public String name;
    public String value;
    public Object data;
    public int flags;

    public RepositoryCallbackCoroutine(AppHelpers loadingPreferencesManager, Continuation continuation2) {
        super(continuation2);
        this.repository = loadingPreferencesManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        return this.repository.downloadVideoIfNeeded(null, null, null, this);
    }
}
