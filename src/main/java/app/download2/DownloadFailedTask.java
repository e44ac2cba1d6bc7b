/*
 * Coroutine body that handles a failed download for one media item. It records a one-time
 * analytics event, shows the download_failed toast, then posts a DownloadFailedEvent built from
 * the item's cover and subtitle. ShowErrorTask, ShowFailureTask and ShowFailureToastTask do the
 * same without the analytics step.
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
import app.analytics2.AnalyticsReporter;
import app.billing2.AppUtils;
import app.core2.MediaItem;

public final class DownloadFailedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaItem task;

    public DownloadFailedTask(MediaItem task, Continuation completion) {
        super(2, completion);
        this.task = task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DownloadFailedTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DownloadFailedTask(task, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AnalyticsReporter reporter = AnalyticsReporter.instance;
        AnalyticsReporter.reportOnce("HB_Download_result_failed", null);
        AppUtils.showAppToastRes(R.string.download_failed);
        MediaItem item = this.task;
        // The event channel is looked up by the event class name, so subscribers must listen on
        // that same name. The arguments go in cover-then-subtitle order.
        TextBindingAdapters.getEventChannel(DownloadFailedEvent.class.getName()).post(new DownloadFailedEvent(item.cover, item.subtitle));
        return Unit.INSTANCE;
    }
}
