package app.news.sync;

import app.coroutine.Continuation2;

/**
 * Suspend-style callback; the continuation carries the caller's coroutine state.
 */
public interface Callback {

	public Object call(String text, String language, String sessionId, Continuation2 continuation);
}
