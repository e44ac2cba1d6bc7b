/*
 * Coroutine body that stores a video's playback record for the activity's current video path and
 * then broadcasts it. It first updates the matching download tasks, falling back to hidden tasks
 * stored under a private path. It then updates the history entry for the same path and finally
 * posts a MediaUpdateEvent carrying the three long values and the path. create binds the activity
 * and three long holders to a new continuation, and invoke runs it at once. The body never
 * suspends.
 */
package app.media3;

import com.tools.web.hi.browser.db.BrowserDB;
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.base.AppUtils;
import app.binding.TextBindingAdapters;
import app.core2.DownloadTaskDao;
import app.core2.MediaFile;
import app.core2.MediaItem;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import events.MediaUpdateEvent;
import kotlin.jvm.internal.Ref.LongRef;
import observer.ViewModelBinder;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class SaveVideoRecordSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BrowseVideoActivity activity;
    /**
     * Three shared long holders, read only when the body runs. Their values go to differently
     * named fields in each store, as mapped below.
     */
    public final LongRef position;
    public final LongRef duration;
    public final LongRef lastTime;

    public SaveVideoRecordSuspend(BrowseVideoActivity browseVideoActivity, LongRef timeHolder, LongRef timeHolder2, LongRef timeHolder3, Continuation continuation) {
        super(2, continuation);
        this.activity = browseVideoActivity;
        this.position = timeHolder;
        this.duration = timeHolder2;
        this.lastTime = timeHolder3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((SaveVideoRecordSuspend) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        BrowseVideoActivity browseVideoActivity = this.activity;
        LongRef timeHolder = this.position;
        LongRef timeHolder2 = this.duration;
        LongRef timeHolder3 = this.lastTime;
        return new SaveVideoRecordSuspend(browseVideoActivity, timeHolder, timeHolder2, timeHolder3, continuation);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        MediaFile fileByPath;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(p0);
        BrowserDB.Companion companion = BrowserDB.Companion;
        DownloadTaskDao downloadDao = companion.getDatabase().getDownloadDao();
        BrowseVideoActivity browseVideoActivity = this.activity;
        String videoPath = browseVideoActivity.videoPath;
        ArrayList tasksByFilePath = downloadDao.getTasksByFilePath(videoPath);
        // An empty first lookup triggers the hidden-task query with the same path. If that query
        // is also empty, no task is written.
        if (tasksByFilePath.isEmpty()) {
            tasksByFilePath = companion.getDatabase().getDownloadDao().getHiddenTasksByPrivatePath(browseVideoActivity.videoPath);
        }
        if (!tasksByFilePath.isEmpty()) {
            ArrayList arrayList = tasksByFilePath;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                MediaItem next = (MediaItem) it.next();
                // Each task gets lastPlayed from position and updatedAt from duration. The whole
                // list is then written back in one insertTasks call.
                next.lastPlayed = this.position.element;
                next.updatedAt = this.duration.element;
            }
            companion.getDatabase().getDownloadDao().insertTasks(arrayList);
        }
        try {
            // Any Throwable from the history lookup is treated as no entry, so a failed query
            // skips the update but not the event.
            fileByPath = companion.getDatabase().getHistoryDao().getFileByPath(browseVideoActivity.videoPath);
        } catch (Throwable th) {
            fileByPath = null;
        }
        if (fileByPath != null) {
            // History fields are filled as dateModified = position, width = duration and bitrate =
            // lastTime.
            fileByPath.dateModified = this.position.element;
            fileByPath.width = this.duration.element;
            fileByPath.bitrate = this.lastTime.element;
            companion.getDatabase().getHistoryDao().updateFile(fileByPath);
        }
        // The event is posted even when no task or history row was found.
        ViewModelBinder eventBus = TextBindingAdapters.getEventBus(MediaUpdateEvent.class.getName());
        String path = browseVideoActivity.videoPath;
        long positionValue = this.position.element;
        long durationValue = this.duration.element;
        long lastTimeValue = this.lastTime.element;
        eventBus.post(new MediaUpdateEvent(positionValue, durationValue, lastTimeValue, path));
        return Unit.INSTANCE;
    }
}
