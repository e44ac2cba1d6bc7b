package app.download2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import binding.TextBindingAdapters;
import event.DownloadFailedEvent;
import app.billing2.AppUtils;
import app.core2.MediaItem;

/**
 * Same body as ShowErrorTask and ShowFailureToastTask: the failure toast plus DownloadFailedEvent,
 * with no analytics report.
 */
public final class ShowFailureTask extends pl.i_2 implements Function2 {
    public final MediaItem task;

    public ShowFailureTask(MediaItem task, nl.c_2 completion) {
        super(2, completion);
        this.task = task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowFailureTask) l((po.a0_2) scope, (nl.c_2) completion)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 completion) {
        return new ShowFailureTask(task, completion);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        AppUtils.showAppToastRes(2131821120);
        MediaItem item = this.task;
        // Subscribers find the event by its class name; the constructor order is cover, then
        // subtitle.
        TextBindingAdapters.getEventChannel(DownloadFailedEvent.class.getName()).post(new DownloadFailedEvent(item.cover, item.subtitle));
        return Unit.INSTANCE;
    }
}
