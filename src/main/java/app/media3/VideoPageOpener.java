/*
 * Opens the path of a MediaItem taken from a shared ObjectRef in a web view, then closes
 * BrowseVideoActivity. It returns at once if the activity is destroyed, and does nothing when the
 * item is null or its path is null or empty. The item is read when the body runs; the body never
 * suspends.
 */
package app.media3;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.core2.MediaItem;
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity;
import com.tools.web.hi.browser.ui.web.WebViewActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.size.SizeChooser;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoPageOpener extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BrowseVideoActivity activity;

    public final ObjectRef holder;

    public VideoPageOpener(BrowseVideoActivity activity, ObjectRef holder,
                    Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((VideoPageOpener) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new VideoPageOpener(activity, holder, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Checked first, so a destroyed activity is neither used to start the web view nor
        // finished again.
        if (activity.isActivityDestroyed()) return Unit.INSTANCE;
        MediaItem item = (MediaItem) holder.element;
        String path = item != null ? item.path : null;
        if (path != null && !path.isEmpty()) {
            int flag = WebViewActivity.DEFAULT_FLAG;
            SizeChooser.openInWebView(activity, path, -1);
            // finish() runs only after a path was opened; with no path, the activity stays open.
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
