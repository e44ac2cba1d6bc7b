package app.download2;

import xl.CoroutineLauncher;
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
import image.ImageBindingAdapters;
import notification.DownloadNotifications;

/**
 * Same flow as DownloadCleanupTask, except it passes 9 instead of 3 and also launches
 * DownloadFailedTask for the item.
 */
public final class DownloadFinishTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaItem task;
    public final int taskId;

    public DownloadFinishTask(int taskId, MediaItem task, Continuation completion) {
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
        return ((DownloadFinishTask) create(enabled, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public boolean enabled;

    /**
     * The Boolean goes onto the copy, so concurrent runs never share it.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        DownloadFinishTask copy = new DownloadFinishTask(taskId, task, completion);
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
                DownloadNotifications.cancelNotification(item.status);
                DownloadNotifications.showDownloadProgress(item, 9);
                if (DownloadForegroundService.isForegroundStarted) {
                    FirebaseTokenStore.updateForegroundService(false);
                }
                // Launched last, after the notification and foreground service updates. The
                // failure report, toast and event come from DownloadFailedTask.
                CoroutineLauncher.launch(ImageBindingAdapters.createScope(), null, null, new DownloadFailedTask(item, null), 3);
            }
            */
        }
        return Unit.INSTANCE;
    }
}
