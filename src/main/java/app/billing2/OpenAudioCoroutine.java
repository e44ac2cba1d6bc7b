/*
 * Opens the audio browsing screen for one file item, starting from the position stored in the
 * first entry of a playlist. It is a two-argument coroutine body: invoke builds a fresh instance
 * through create and runs invokeSuspend once. The body never suspends. It hands the context, the
 * item's own path, the item, that start position and the caller's path, title and autoPlay flag to
 * the activity helper.
 */
package app.billing2;

import android.content.Context;

import com.tools.web.hi.browser.ui.file.BrowseAudioActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.core2.MediaItem;
import app.filetype.FileItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class OpenAudioCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context4;
    public final FileItem item;
    /**
     * A shared reference cell; its element is read only when the body runs, so a list put there
     * after construction is the one used.
     */
    public final ObjectRef playlist;
    public final String path;
    public final String title;
    public final boolean autoPlay;

    public OpenAudioCoroutine(Context context, FileItem item, ObjectRef playlist, String path, String title, boolean autoPlay, Continuation continuation) {
        super(2, continuation);
        this.context4 = context;
        this.item = item;
        this.playlist = playlist;
        this.path = path;
        this.title = title;
        this.autoPlay = autoPlay;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every captured value, including the same ObjectRef, is handed on, so the new instance
        // sees later changes to the playlist cell.
        return new OpenAudioCoroutine(this.context4, this.item, this.playlist, this.path, this.title, this.autoPlay, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenAudioCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.requireSuccess(result);
        BrowseAudioActivity.Companion helper = BrowseAudioActivity.Companion;
        Context context = this.context4;
        FileItem item = this.item;
        List items = (List) this.playlist.element;
        // The start position comes from entry 0 only. An empty list makes get(0) throw
        // IndexOutOfBoundsException, and a null element throws NullPointerException before the
        // screen opens.
        helper.start(context, item.path, item, ((MediaItem) items.get(0)).lastPlayed, this.path, this.title, this.autoPlay);
        return Unit.INSTANCE;
    }
}
