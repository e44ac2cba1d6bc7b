/*
 * Holds the working state of TranslateHelper.translateList across suspensions. Each resume stores
 * the value in result, sets label's sign bit and re-enters translateList with this object as its
 * continuation, returning whatever that call yields.
 */
package app.news.sync;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadContinuation extends ContinuationImpl {
    public Object input;
    public String joined;
    public DivideResult divideResult;
    public ArrayList translations;
    public ArrayList paragraphs;
    public ArrayList sentences;
    public int index;
    public int total;
    public int count;
    public Serializable target;
    public Serializable key;
    public Object saved;
    public Object state;
    public Object result;
    public int label;
    public final TranslateHelper helper;
    public ArrayList pieces;

    public LoadContinuation(TranslateHelper helper, Continuation command) {
        super(command);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit marks the continuation as resumed
        this.label = Integer.MIN_VALUE | this.label;
        return this.helper.translateList(null, 0, this);
    }
}
