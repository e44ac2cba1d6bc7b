package app.download2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.core2.MediaItem;

/**
 * Same body as StorageFlushTask. It hands the item's subtitle, cover and author to
 * onDownloadFinished.
 */
public final class StorageSyncTask extends pl.i_2 implements Function2 {
    public final MediaItem task;

    public StorageSyncTask(MediaItem task, nl.c_2 completion) {
        super(2, completion);
        this.task = task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StorageSyncTask) l((po.a0_2) scope, (nl.c_2) completion)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new StorageSyncTask(task, completion);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        Byte[] emptyBytes = DownloadHelper.EMPTY_BYTES;
        MediaItem item = this.task;
        // Subtitle comes first here, the reverse of DownloadFailedEvent's cover-then-subtitle
        // order.
        DownloadHelper.onDownloadFinished(item.subtitle, item.cover, item.author);
        return Unit.INSTANCE;
    }
}
