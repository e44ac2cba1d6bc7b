/*
 * Continuation that resumes VideoSniffer.sniffUrl; invokeSuspend records the resumed value, sets
 * the sign bit of flags and re-enters sniffUrl with two nulls and itself, returning what it
 * returns. The other fields are public slots this class never assigns.
 */
package app.history.storage;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseObjectContinuation extends ContinuationImpl {
    public final VideoSniffer repository;
    public JSONObject object;
    public String key;
    public String name;
    public String value;
    public JSONObject child;
    public Object result;
    public Object source;
    public int flags;

    public ParseObjectContinuation(VideoSniffer videoSniffer, Continuation continuation2) {
        super(continuation2);
        this.repository = videoSniffer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        return this.repository.sniffUrl(null, null, this);
    }
}
