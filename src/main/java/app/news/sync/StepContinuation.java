/*
 * Carries TextRecognizer.recognize's state across suspensions, including an InputImage. Each
 * resume records the value in result, sets label's sign bit and calls recognize again with null
 * and zero arguments and itself as the continuation, returning that call's result.
 */
package app.news.sync;

import com.google.mlkit.vision.text.internal.zzn;

import com.google.mlkit.vision.common.InputImage;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class StepContinuation extends ContinuationImpl {
    public zzn client;
    public InputImage image;
    public String languageId;
    public int label;
    public Object result;
    public int index;
    public Function3 onResult;
    public final TextRecognizer recognizer;

    public StepContinuation(TextRecognizer recognizer, Continuation command) {
        super(command);
        this.recognizer = recognizer;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit marks the continuation as resumed
        this.label = Integer.MIN_VALUE | this.label;
        return this.recognizer.recognize(null, null, 0, null, null, this);
    }
}
