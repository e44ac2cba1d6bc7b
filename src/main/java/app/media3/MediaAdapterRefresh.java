/*
 * Ends a media list refresh on MediaFileAllActivity: it redraws the list, closes the loading
 * dialog and stops the pull-to-refresh spinner. The adapter and the dialog may be absent and are
 * checked for null first. The body touches views, so it must run on the main thread, and it never
 * suspends.
 */
package app.media3;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.ui.file.MediaFileAllActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaAdapterRefresh extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MediaFileAllActivity activity;

    public MediaAdapterRefresh(MediaFileAllActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MediaAdapterRefresh) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new MediaAdapterRefresh(activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        RecyclerView.Adapter adapter = MediaFileAllActivity.getBinding(activity).recyclerView.getAdapter();
        if (adapter != null) {
            // notifyDataSetChanged rebinds every row, because no range of changes is known here.
            adapter.notifyDataSetChanged();
        }
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The spinner is cleared whether or not a dialog was shown, so either loading indicator is
        // ended.
        MediaFileAllActivity.getBinding(activity).refreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }
}
