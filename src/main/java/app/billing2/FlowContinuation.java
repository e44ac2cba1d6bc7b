/*
 * Holds the state of a suspended FileLoader.loadFlow call: loadFlow reads and writes label and
 * result, along with the saved flow and key, when it resumes.
 */
package app.billing2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class FlowContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, so loadFlow is re-entered with null
        // arguments and finds its state in this object.
        this.label |= Integer.MIN_VALUE;
        return this.fileLoader.loadFlow(null, null, this);
    }
    public Flow flow;
    public final FileLoader fileLoader;
    public FlowContinuation(FileLoader fileLoader, Continuation continuation) {
        super(continuation);
        this.fileLoader = fileLoader;
    }
    public String key;
}
