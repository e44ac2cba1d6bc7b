/*
 * Stores the playback values held in three LongRefs against BrowseAudioActivity's current file
 * path, then broadcasts them. It first updates the download tasks found by file path or, if none
 * are found, the hidden tasks found by private path. It then updates the history DAO's media file
 * record for the same path and posts a MediaUpdateEvent. Each value is read from its LongRef when
 * the body runs, so the launcher can set them just before launching.
 */
package app.media3;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.core2.MediaFile;
import app.core2.MediaItem;
import app.binding.TextBindingAdapters;
import com.tools.web.hi.browser.db.BrowserDB;
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity;
import events.MediaUpdateEvent;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.LongRef;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AudioSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BrowseAudioActivity activity;

    public final LongRef durationHolder;

    public final LongRef positionHolder;

    public final LongRef sizeHolder;

    public AudioSaveTask(BrowseAudioActivity activity, LongRef durationHolder,
                  LongRef positionHolder, LongRef sizeHolder, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.durationHolder = durationHolder;
        this.positionHolder = positionHolder;
        this.sizeHolder = sizeHolder;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AudioSaveTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AudioSaveTask(activity, durationHolder, positionHolder, sizeHolder, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        ArrayList tasks = BrowserDB.Companion.getDatabase().getDownloadDao().getTasksByFilePath(activity.getFilePath());
        // The hidden-task lookup runs only when the normal lookup found nothing, so a file never
        // has both sets updated.
        if (tasks.isEmpty()) {
            tasks = BrowserDB.Companion.getDatabase().getDownloadDao().getHiddenTasksByPrivatePath(activity.getFilePath());
        }
        // When neither lookup matches, no tasks are written, but the media file and event steps
        // below still run.
        if (!tasks.isEmpty()) {
            Iterator it = tasks.iterator();
            while (it.hasNext()) {
                MediaItem item = (MediaItem) it.next();
                // For example, a duration of 180000 and a position of 42000 leave each task with
                // lastPlayed 180000 and updatedAt 42000.
                item.lastPlayed = durationHolder.element;
                item.updatedAt = positionHolder.element;
            }
            // The whole list is written back in one call, after every item has been changed.
            BrowserDB.Companion.getDatabase().getDownloadDao().insertTasks(tasks);
        }
        MediaFile mediaFile = null;
        // Any exception from the lookup is swallowed and leaves mediaFile null, which skips the
        // update below.
        try {
            mediaFile = BrowserDB.Companion.getDatabase().getHistoryDao().getMediaFileByPath(activity.getFilePath());
        } catch (Throwable th) {
        }
        if (mediaFile != null) {
            mediaFile.dateModified = durationHolder.element;
            mediaFile.width = positionHolder.element;
            mediaFile.bitrate = sizeHolder.element;
            BrowserDB.Companion.getDatabase().getHistoryDao().updateMediaFile(mediaFile);
        }
        // The event is posted even when no record matched, on the binder looked up by
        // MediaUpdateEvent's class name.
        TextBindingAdapters.getBinder(MediaUpdateEvent.class.getName()).post(new MediaUpdateEvent(durationHolder.element, positionHolder.element, sizeHolder.element, activity.getFilePath()));
        return Unit.INSTANCE;
    }
}
