package notify;

import android.app.Notification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class NotifyState extends ContinuationImpl {

    public Notification notification;

    public int label;

    public Object result;

    public final StaticNotifier owner;

    public NotifyState(StaticNotifier staticNotifier, Continuation completion) {
        super(completion);
        this.owner = staticNotifier;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of label marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        /* The suspend function this state machine belonged to is Kotlin's now (StaticNotifier.postNotification, with its own
           continuation, which does not take this object and would start over, posting and reporting again on each resume), and
           nothing creates this class; the original re-entry is kept as text, and the resumed value goes on to the caller:
        return this.owner.postNotification(false, this);
        */
        return this.result;
    }
}
