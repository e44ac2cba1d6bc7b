/*
 * Opens the video browsing screen for one file item, always starting at position zero, as a
 * two-argument coroutine body. invoke builds a fresh instance through create and runs
 * invokeSuspend once. The body never suspends. It passes the context, the item's own path, the
 * item and the caller's path, title and autoPlay flag to the activity helper.
 */
package app.billing2;

import android.content.Context;

import com.tools.web.hi.browser.ui.file.BrowseVideoActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.filetype.FileItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class OpenVideoNoListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context8;
    public final FileItem item;
    public final String path;
    public final String title;
    public final boolean autoPlay;
    public OpenVideoNoListCoroutine(Context context, FileItem item, String path, String title, boolean autoPlay, Continuation continuation) {
        super(2, continuation);
        this.context8 = context;
        this.item = item;
        this.path = path;
        this.title = title;
        this.autoPlay = autoPlay;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the captured values carry over.
        return new OpenVideoNoListCoroutine(this.context8, this.item, this.path, this.title, this.autoPlay, continuation);
    }
    public final Object invoke(Object obj, Object obj2) {
        Object invokeSuspend = ((OpenVideoNoListCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.requireSuccess(obj);
        BrowseVideoActivity.Companion helper = BrowseVideoActivity.Companion;
        Context context = this.context8;
        FileItem item = this.item;
        // With no playlist to read from, 0L is passed as the start position, so playback begins at
        // the start whatever was played before.
        helper.start(context, item.path, item, 0L, this.path, this.title, this.autoPlay);
        return Unit.INSTANCE;
    }
}
