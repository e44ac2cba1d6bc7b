package app.login;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.sync.EventCollector;

public final class LoginContinuation extends ContinuationImpl {
    public final EventCollector owner;
    public java.lang.Object result;
    public FlowCollector scope;
    public int label;

    public LoginContinuation(EventCollector collector, Continuation completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumption, so owner.emit continues from label instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
