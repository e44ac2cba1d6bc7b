/*
 * Coroutine body that reports ReadyCoroutine.OM_SUCCESS with the given SettingsEntry to the
 * format's session. The session is read when the task runs. A null session skips the report, and a
 * non-null one is cast to OmSession.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.result.ResultUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import vh.OmSession;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import settings.SettingsEntry;
import vh.OmSessionHolder;

public final class ReportSuccessTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdFormatBase format;
    public final SettingsEntry entry;

    public ReportSuccessTask(AdFormatBase format, SettingsEntry settings, Continuation continuation) {
        super(2, continuation);
        this.format = format;
        this.entry = settings;
    }

    @Override
    public final Object invoke(Object s, Object s2) {
        return ((ReportSuccessTask) create((CoroutineScope) s, (Continuation) s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportSuccessTask(format, entry, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        OmSessionHolder omSessionHolder = this.format.session;
        // A holder that is not an OmSession would make the cast below throw ClassCastException.
        if (omSessionHolder != null) {
            ((OmSession) omSessionHolder).reportStatus(ReadyCoroutine.OM_SUCCESS, this.entry);
        }
        return Unit.INSTANCE;
    }
}
