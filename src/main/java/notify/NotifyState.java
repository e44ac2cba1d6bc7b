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
        // The sign bit of label marks a resumed call. postNotification is re-entered with this
        // object and continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.postNotification(false, this);
    }
}
