/*
 * Bridges a string callback into a coroutine: the received value is cast to String and used to
 * resume the SafeContinuation passed in, waking the code suspended on it.
 */
package app.webview;

import android.webkit.ValueCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class StringResultCallback implements ValueCallback {
    public StringResultCallback(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String text = (String) value;
        this.continuation.resumeWith(text);
    }

    public final Continuation continuation;
}
