package notify;

import android.app.Notification;

import app.coro.CoroutineBase;
import app.coroutine.Continuation2;

public final class NotifyState extends CoroutineBase {

    public Notification notification;

    public int label;

    public Object result;

    public final StaticNotifier owner;

    public NotifyState(StaticNotifier staticNotifier, Continuation2 completion) {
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
