package notify;

import android.app.Notification;
import android.content.Context;

import compat.NotificationPoster;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import intrinsics.CoroutineSingletons;
import jvminternal.Ref;
import scope.CoroutineScope;
import util.ResultUtils;

public final class ShowDefaultNotification extends SuspendLambdaBase implements Function2 {

    public final Ref owner;

    public final Notification notification;

    public ShowDefaultNotification(Ref ref, Notification notification, Continuation2 completion) {
        super(2, completion);
        this.owner = ref;
        this.notification = notification;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowDefaultNotification) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // The copy shares the same Ref, so a value placed in element before the run is seen here.
        return new ShowDefaultNotification(this.owner, this.notification, completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before anything is posted.
        ResultUtils.throwOnFailure(value);
        // owner.element must hold a Context when this runs, or the cast throws. Posting always
        // uses the fixed id 900, unlike ShowNotificationAction, which takes the id as an argument.
        new NotificationPoster((Context) this.owner.element).show(this.notification, 900);
        return Unit.INSTANCE;
    }
}
