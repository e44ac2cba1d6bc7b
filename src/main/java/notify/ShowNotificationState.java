package notify;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.notification2.NotificationHelper;

public final class ShowNotificationState extends ContinuationImpl {

    public NotificationHelper stateOwner;

    public int label;

    public int savedInt;

    public Object result;

    public final NotificationHelper owner;

    public ShowNotificationState(NotificationHelper notificationHelper, Continuation completion) {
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
