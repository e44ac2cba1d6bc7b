/*
 * Coroutine body that replaces the recorded report id. When AnalyticsReporter already holds one,
 * it reports the old id as an event, then sets the new id in memory and in MmkvCache.
 */
package app.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ads.MmkvCache;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class SaveReportIdJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String reportId;

    public SaveReportIdJob(String reportId, Continuation completion) {
        super(2, completion);
        this.reportId = reportId;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveReportIdJob) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveReportIdJob(reportId, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        String oldId = AnalyticsReporter.reportedId;
        // With no id recorded yet, nothing happens, so the new id is neither kept nor persisted.
        // No equality check is made, so an unchanged id still sends the event.
        if (oldId != null) {
            // The event is sent before the overwrite so that it carries the previous id.
            AnalyticsReporter.reportEventWithArg("HB_ReportIdChanged", oldId);
            AnalyticsReporter.reportedId = reportId;
            MmkvCache.put(reportId, "KEY_REGIST_REPORTEDID");
        }

        return Unit.INSTANCE;
    }
}
