/*
 * Ends a MediaFileAllActivity refresh that found no file: it shows the file_not_found toast,
 * dismisses the loading dialog if there is one, and stops the pull-to-refresh spinner. The body
 * touches views, so it must run on the main thread; it never suspends.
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

public final class MediaRefreshStop extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MediaFileAllActivity activity;

    public MediaRefreshStop(MediaFileAllActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MediaRefreshStop) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new MediaRefreshStop(activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AppUtils.showToastRes(R.string.file_not_found, activity);
        Dialog dialog = activity.loadingDialog;
        // The loading dialog may never have been created, so a null dialog is skipped.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The spinner is cleared even when there is no dialog, so the screen stops showing a
        // refresh in progress.
        MediaFileAllActivity.getBinding(activity).refreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }
}
