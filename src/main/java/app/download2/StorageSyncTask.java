/*
 * Coroutine body that passes one media item's subtitle, cover and author to
 * DownloadHelper.onDownloadFinished and completes with Unit, the same body as StorageFlushTask.
 */
package app.download2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.core2.MediaItem;

public final class StorageSyncTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaItem task;

    public StorageSyncTask(MediaItem task, Continuation completion) {
        super(2, completion);
        this.task = task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StorageSyncTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a new instance holding the same item reference and the new completion.
        return new StorageSyncTask(task, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Byte[] emptyBytes = DownloadHelper.EMPTY_BYTES;
        MediaItem item = this.task;
        // The arguments go in subtitle, cover, author order. Only these three fields of the item
        // reach the helper, and a failed resume value is rethrown before this call.
        DownloadHelper.onDownloadFinished(item.subtitle, item.cover, item.author);
        return Unit.INSTANCE;
    }
}
