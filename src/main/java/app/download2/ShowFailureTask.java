/*
 * Coroutine body that, for one media item, shows the download_failed toast and posts a
 * DownloadFailedEvent built from the item's cover and subtitle, with no analytics report. invoke
 * runs a fresh copy made by create, so the stored item is the only state carried over.
 */
package app.download2;

import com.tools.web.hi.browser.R;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.binding.TextBindingAdapters;
import event.DownloadFailedEvent;
import app.billing2.AppUtils;
import app.core2.MediaItem;

public final class ShowFailureTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaItem task;

    public ShowFailureTask(MediaItem task, Continuation completion) {
        super(2, completion);
        this.task = task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowFailureTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowFailureTask(task, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AppUtils.showAppToastRes(R.string.download_failed);
        MediaItem item = this.task;
        // The event is posted on the channel named by DownloadFailedEvent's class name, after the
        // toast call returns.
        TextBindingAdapters.getEventChannel(DownloadFailedEvent.class.getName()).post(new DownloadFailedEvent(item.cover, item.subtitle));
        return Unit.INSTANCE;
    }
}
