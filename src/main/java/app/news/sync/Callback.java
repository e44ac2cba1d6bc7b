/*
 * A suspend-style call that takes text, a language and a session id, plus a continuation.
 */
package app.news.sync;

import kotlin.coroutines.Continuation;

public interface Callback {

	public Object call(String text, String language, String sessionId, Continuation continuation);
}
