/*
 * Coroutine body that opens the path of a MediaItem in a web view from BrowseAudioActivity.
 * invoke() builds a fresh instance through create(), copying the activity and the shared
 * ObjectRef, and runs invokeSuspend once; the body never suspends. The MediaItem is read from the
 * ObjectRef when the body runs, not when it is launched.
 */
package app.media3;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.core2.MediaItem;
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity;
import com.tools.web.hi.browser.ui.web.WebViewActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.size.SizeChooser;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AudioOpenUrl extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BrowseAudioActivity activity;

    /**
     * Shared with the launching code. Its element must be a MediaItem or null, because any other
     * type fails the cast below.
     */
    public final ObjectRef holder;

    public AudioOpenUrl(BrowseAudioActivity activity, ObjectRef holder,
                 Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AudioOpenUrl) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AudioOpenUrl(activity, holder, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Stops early when the activity is destroyed, so nothing is opened from a finished screen.
        if (activity.isActivityDestroyed()) return Unit.INSTANCE;
        MediaItem item = (MediaItem) holder.element;
        String path = item != null ? item.path : null;
        // A null item, a null path and an empty path all skip the open.
        if (path != null && !path.isEmpty()) {
            int mediaIndex = WebViewActivity.DEFAULT_FLAG;
            SizeChooser.openInWebView(activity, path, -1);
        }
        return Unit.INSTANCE;
    }
}
