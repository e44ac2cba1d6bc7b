/*
 * Coroutine body that shows a Notification under a caller-chosen id, with a NotificationHelper on
 * the application context. invoke makes a fresh copy through create with the new continuation and
 * runs it straight away; nothing suspends, so Unit comes back from the first run.
 */
package notify;

import android.app.Notification;

import com.tools.web.hi.browser.app.BaseApplication;

import notify.NotificationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.base.AppUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.result.ResultUtils;

public final class ShowNotificationAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * This is copied into every instance create makes, so each run posts under the same id.
     */
    public final int id;

    public final Notification notification;

    public ShowNotificationAction(int id, Notification notification, Continuation completion) {
        super(2, completion);
        this.id = id;
        this.notification = notification;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowNotificationAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowNotificationAction(this.id, this.notification, completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before any notification is shown.
        ResultUtils.throwOnFailure(value);
        BaseApplication.Companion appUtils = BaseApplication.Companion;
        // The application context is used, so no activity or other Context has to be held.
        new NotificationHelper(AppUtils.getApplication()).show(this.notification, this.id);
        return Unit.INSTANCE;
    }
}
