/*
 * Reports a download-failed analytics event and then shows the download-failed toast from a
 * coroutine body with no captured state; it finishes in one call.
 */
package app.download2;

import app.analytics2.AnalyticsReporter;
import com.tools.web.hi.browser.R;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import toast.ToastHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public DownloadFailedCoroutine(Continuation continuation)
    {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // The scope is cast and discarded, and a fresh copy runs with Unit as its resume value.
        return ((DownloadFailedCoroutine)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        // No fields are copied, since the body uses only static helpers.
        return new DownloadFailedCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AnalyticsReporter reporter = AnalyticsReporter.instance;
        // The event is reported before the toast is shown, with null as reportOnce's second
        // argument.
        AnalyticsReporter.reportOnce("HB_Download_result_failed", null);
        ToastHelper.show(R.string.download_failed);
        return Unit.INSTANCE;
    }
}
