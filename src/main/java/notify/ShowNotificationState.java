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
        /* The suspend function this state machine belonged to is Kotlin's now (NotificationHelper.showNotificationSuspend, with its
           own continuation, which cannot be re-entered with this object), and nothing creates this class; the original re-entry is
           kept as text, and the resumed value goes on to the caller:
        return this.owner.showPushNotification(0, null, false, this);
        */
        return this.result;
    }
}
