/*
 * Removes one media item from the download table and then records a file-info entry in the header
 * history table, inside a coroutine body that finishes in one call. Each database step is wrapped
 * on its own, so no database failure escapes the body.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core2.DownloadFileInfo;
import app.core2.MediaItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import com.tools.web.hi.browser.db.BrowserDB;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearBrowserDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ClearBrowserDataCoroutine(MediaItem mediaitem, DownloadFileInfo downloadfileinfo, Continuation continuation)
    {
        super(2, continuation);
        item = mediaitem;
        fileInfo = downloadfileinfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((ClearBrowserDataCoroutine)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        // The copy keeps the same item and file info; only the continuation differs.
        return new ClearBrowserDataCoroutine(item, fileInfo, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // A failed delete is swallowed here so the insert below still runs; both Throwable catches
        // also hide these errors from the caller.
        try
        {
            BrowserDB.Companion.getDatabase().getDownloadDao().delete(item);
        }
        catch(Throwable ignored) { }
        try
        {
            BrowserDB.Companion.getDatabase().getHeaderHistoryDao().insert(fileInfo);
        }
        catch(Throwable ignored) { }
        return Unit.INSTANCE;
    }

    public final MediaItem item;
    public final DownloadFileInfo fileInfo;
}
