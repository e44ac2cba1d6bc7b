/*
 * Continuation that resumes VideoSniffer.loadProgressive after a suspension: invokeSuspend stores
 * the resumed value, sets the sign bit of flags and re-enters loadProgressive with five null
 * arguments and itself, returning that call's result.
 */
package app.history.storage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseArrayContinuation extends ContinuationImpl {
    public final VideoSniffer sniffer;
    /**
     * Public slots for saved values; this class assigns none of them, so anything they hold is
     * written by other code that has this object.
     */
    public String name;
    public MediaEntry second;
    public String key;
    public String name2;
    public String value;
    public int index;
    public int count;
    public int total;
    public JSONArray array;
    public MediaEntry first;
    public String text;
    public String label;
    public JSONObject element;
    public Object result;
    public int flags;

    public ParseArrayContinuation(VideoSniffer videoSniffer, Continuation continuation2) {
        super(continuation2);
        this.sniffer = videoSniffer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended function
        this.flags |= Integer.MIN_VALUE;
        return this.sniffer.loadProgressive(null, null, null, null, null, this);
    }
}
