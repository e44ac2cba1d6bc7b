package app.download2;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.download.DownloadForegroundService;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.core2.MediaItem;
import firebase.FirebaseTokenStore;
import notification.DownloadNotifications;

/**
 * Runs with a Boolean argument. It does nothing when that value is true or when
 * isOtherSegment(taskId) is false.
 */
public final class DownloadCleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaItem task;
    public final int taskId;

    public DownloadCleanupTask(int taskId, MediaItem task, Continuation completion) {
        super(2, completion);
        this.taskId = taskId;
        this.task = task;
    }

    /**
     * Casting the argument unboxes it, so a null value throws NullPointerException here.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        boolean enabled = (Boolean) value;
        Continuation continuation = (Continuation) completion;
        return ((DownloadCleanupTask) create(enabled, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public boolean enabled;

    /**
     * The Boolean is stored on the copy, not on this instance, so each run reads its own value.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        DownloadCleanupTask copy = new DownloadCleanupTask(taskId, task, completion);
        copy.enabled = (Boolean) value;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (!enabled) {
            Byte[] emptyBytes = DownloadHelper.EMPTY_BYTES;
            /* Out of the build: the check this step made (DownloadHelper.isOtherSegment) is not in the sources, and nothing
               creates this class; the step is kept as text:
            if (DownloadHelper.isOtherSegment(taskId)) {
                HashSet activeIds = DownloadNotifications.activeNotificationIds;
                MediaItem item = this.task;
                // The existing notification, keyed by item.status, is cancelled before the new
                // progress state is shown.
                DownloadNotifications.cancelNotification(item.status);
                DownloadNotifications.showDownloadProgress(item, 3);
                // The foreground service state is only updated when the service was started.
                if (DownloadForegroundService.isForegroundStarted) {
                    FirebaseTokenStore.updateForegroundService(false);
                }
            }
            */
        }
        return Unit.INSTANCE;
    }
}
