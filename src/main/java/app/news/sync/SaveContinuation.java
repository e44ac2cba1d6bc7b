/*
 * Carries TranslateHelper.translateText's state across suspensions in its fields. On each resume
 * it stores the value in result, sets label's sign bit and calls translateText again with null,
 * false and zero arguments and itself as the continuation, returning that call's result.
 */
package app.news.sync;

import java.io.Serializable;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SaveContinuation extends ContinuationImpl {
    public ObjectRef textRef;
    public ObjectRef targetRef;
    public ObjectRef sourceRef;
    public String sourceLanguage;
    public String text;
    public ObjectRef resultRef;
    public boolean flag;
    public String targetLanguage;
    public Serializable recentLangs;
    public Object result;
    public int label;
    public final TranslateHelper helper;

    public SaveContinuation(TranslateHelper helper, Continuation command) {
        super(command);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit marks the continuation as resumed
        this.label = Integer.MIN_VALUE | this.label;
        return this.helper.translateText(null, null, null, false, 0, 0, 0, false, this);
    }
}
