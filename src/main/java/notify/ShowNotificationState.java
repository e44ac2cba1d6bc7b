package notify;

import app.coro.CoroutineBase;
import app.coroutine.Continuation2;

public final class ShowNotificationState extends CoroutineBase {

    public NotificationHelper stateOwner;

    public int label;

    public int savedInt;

    public Object result;

    public final NotificationHelper owner;

    public ShowNotificationState(NotificationHelper notificationHelper, Continuation2 completion) {
        super(completion);
        this.owner = notificationHelper;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of label marks a resumed call. showPushNotification is re-entered with this
        // object so it continues from the saved label and result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.showPushNotification(0, null, false, this);
    }
}
