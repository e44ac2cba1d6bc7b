package app.login;

import app.sync.EventCollector;

public final class LoginContinuation extends pl.c_2 {
    public final EventCollector owner;
    public java.lang.Object result;
    public so.g_2 scope;
    public int label;

    public LoginContinuation(EventCollector collector, nl.c_2 completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumption, so owner.k continues from label instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.k(null, this);
    }
}
