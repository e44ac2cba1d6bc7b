/*
 * Hands three fields of one media item to DownloadHelper.onDownloadFinished inside a coroutine
 * body that finishes in a single call.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core2.MediaItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The item is held by reference, so its fields are read when the body runs and any change made
     * before then is seen.
     */
    public ClearCacheCoroutine(MediaItem mediaitem, Continuation continuation)
    {
        super(2, continuation);
        item = mediaitem;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((ClearCacheCoroutine)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new ClearCacheCoroutine(item, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Byte emptyBytes[] = DownloadHelper.EMPTY_BYTES;
        MediaItem mediaitem = item;
        // The order is cover, subtitle, author; a null item throws on the first field read, before
        // the helper is called.
        DownloadHelper.onDownloadFinished(mediaitem.cover, mediaitem.subtitle, mediaitem.author);
        return Unit.INSTANCE;
    }

    public final MediaItem item;
}
