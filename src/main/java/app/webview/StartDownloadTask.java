/*
 * Coroutine step that turns parsed media results into a download: when the parsed list is empty or
 * its first item has category 4, it either opens the playlist dialog for the first entry's sources
 * or starts a direct download, and otherwise shows a not-downloadable toast. URL, name and parsed
 * list come through ObjectRef holders shared with the caller, so the values placed there before it
 * runs are the ones used. It never suspends.
 */
package app.webview;

import com.tools.web.hi.browser.R;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.billing2.AppUtils;
import app.core2.MediaItem;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.dialog2.TextDialog;
import app.download2.DownloadHelper;
import app.history.storage.MediaEntry;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

// 协程：把解析结果转为下载任务
public final class StartDownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public StartDownloadTask(ObjectRef parsedListHolder, ArrayList list, BrowserController owner, ObjectRef urlHolder, ObjectRef nameHolder, MediaEntry request, Continuation continuation) {
        super(2, continuation);
        this.holder = parsedListHolder;
        this.list = list;
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.nameHolder = nameHolder;
        this.request = request;
    }


    /** Built to be run at once on the caller's thread (LoadHistoryCoroutine), not launched. */
    public StartDownloadTask(ObjectRef parsedListHolder, ArrayList list, BrowserController owner, ObjectRef urlHolder, ObjectRef nameHolder, MediaEntry request) {
        this(parsedListHolder, list, owner, urlHolder, nameHolder, request, null);
    }

    /** Runs the step at once on the caller's thread. */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    public final Object invoke(Object p12, Object p2) {
        return ((StartDownloadTask) this.create((CoroutineScope) p12, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object p1, Continuation<?> p2) {
        // The copy keeps every holder reference, so a copy made for a new continuation reads the
        // same shared values.
        return new StartDownloadTask(this.holder, this.list, this.owner, this.urlHolder, this.nameHolder, this.request, p2);
    }

    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // holder.element must be a List of MediaItem, and only its first item is checked. For
        // example, an empty list or [category 4] goes to the download branch, while [category 1]
        // goes to the toast.
        if(((List) this.holder.element).isEmpty() || ((MediaItem) ((List) this.holder.element).get(0)).category == 4) {
            ArrayList entries = this.list;
            // list must hold at least one MediaEntry, since get(0) throws on an empty list.
            // Non-null sources mean a playlist: the loading dialog is dismissed and the sources
            // are offered with 0L as the last argument.
            if(((MediaEntry) entries.get(0)).getSources() != null) {
                ArrayList sources = ((MediaEntry) entries.get(0)).getSources();
                if(sources != null) {
                    ((TextDialog) this.owner.dialogHolder.getValue()).dismiss();
                    Byte[] bytes = DownloadHelper.bytes;
                    DownloadHelper.showPlaylistDialog(this.owner.activity, (String) this.urlHolder.element, (String) this.nameHolder.element,
                            sources,
                            ProbeSource.PARSE_URL,
                            0L);
                }
            }
            else {
                // Without sources, a single download starts, sized by the request's content length
                // rather than by anything from the entry list.
                Byte[] bytes = DownloadHelper.bytes;
                DownloadHelper.startDownloadTask(this.owner.activity,
                        ProbeSource.PARSE_URL,
                        (String) this.urlHolder.element,
                        (String) this.nameHolder.element,
                        this.request.getContentLength());
            }
        }
        else {
            AppUtils.showAppToastRes(R.string.video_not_downloadable);
        }

        return Unit.INSTANCE;
    }

    public final ObjectRef holder;

    public final ArrayList list;

    public final MediaEntry request;

    public final BrowserController owner;

    public final ObjectRef urlHolder;

    public final ObjectRef nameHolder;
}
