/*
 * Continuation that resumes VideoSniffer.loadHls: invokeSuspend keeps the resumed value in result,
 * sets the sign bit of flags and calls loadHls again with five nulls and itself, passing its
 * return value back. The other public fields are never assigned here.
 */
package app.history.storage;

import org.json.JSONException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseJsonContinuation extends ContinuationImpl {
    public final VideoSniffer parser;
    public MediaEntry first;
    public MediaEntry second;
    public String key;
    public String name;
    public Object result;
    public int flags;

    public ParseJsonContinuation(VideoSniffer videoSniffer, Continuation continuation2) {
        super(continuation2);
        this.parser = videoSniffer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        return this.parser.loadHls(null, null, null, null, null, this);
    }
}
