/*
 * Holds the state of a suspended FileLoader.loadFile call: loadFile reads and writes label and
 * result, along with the saved key, file, flow and flag, when it resumes.
 */
package app.billing2;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class LoadFileContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadFile this is a resumption, so it is re-entered with null and
        // false arguments and finds its real state in this object.
        this.label |= Integer.MIN_VALUE;
        return this.fileLoader.loadFile(null, null, false, this);
    }
    public String key;
    public File file;
    public Flow flow;
    public boolean flag;
    public final FileLoader fileLoader;
    public LoadFileContinuation(FileLoader fileLoader, Continuation continuation) {
        super(continuation);
        this.fileLoader = fileLoader;
    }
}
