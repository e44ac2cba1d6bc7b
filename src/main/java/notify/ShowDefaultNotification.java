/*
 * Coroutine body that shows one prepared Notification under id 900, through a NotificationHelper
 * built from the Context held in an ObjectRef. invoke makes a copy via create for the given
 * continuation and runs it at once; the body never suspends and returns Unit.
 */
package notify;

import android.app.Notification;
import android.content.Context;

import notify.NotificationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;
import app.result.ResultUtils;

public final class ShowDefaultNotification extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Being an ObjectRef box, the Context is read when the body runs, not when the lambda is
     * built; an element that is not a Context fails the cast at that point.
     */
    public final ObjectRef owner;

    public final Notification notification;

    public ShowDefaultNotification(ObjectRef ref, Notification notification, Continuation completion) {
        super(2, completion);
        this.owner = ref;
        this.notification = notification;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowDefaultNotification) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowDefaultNotification(this.owner, this.notification, completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumed with a failure, it is rethrown here and nothing is shown.
        ResultUtils.throwOnFailure(value);
        new NotificationHelper((Context) this.owner.element).show(this.notification, 900);
        return Unit.INSTANCE;
    }
}
