/*
 * Repeats the steps of MediaRefreshStop in the same order: a file_not_found toast, dismissal of
 * any loading dialog, then the refresh spinner is stopped. The body touches views, so it must run
 * on the main thread; it never suspends.
 */
package app.media3;

import android.app.Dialog;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity;
import app.billing2.AppUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaRefreshStopSecond extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MediaFileAllActivity activity;

    public MediaRefreshStopSecond(MediaFileAllActivity activity,
                           Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MediaRefreshStopSecond) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new MediaRefreshStopSecond(activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AppUtils.showToastRes(R.string.file_not_found, activity);
        // The dialog field may be null when no loading dialog was shown, and then it is skipped.
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Runs in every case, so the pull-to-refresh indicator never stays on after this failure
        // path.
        MediaFileAllActivity.getBinding(activity).refreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }
}
