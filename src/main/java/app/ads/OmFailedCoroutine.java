/*
 * Coroutine body that reports an OM_FAILED status for a settings entry to the host format's
 * session, if the host has one. The priority and ad unit id are stored and passed to every copy
 * that create makes, but the body itself reads only the host's session and the request.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import vh.OmSession;
import settings.SettingsEntry;
import app.result.ResultUtils;
import vh.OmSessionHolder;

public final class OmFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int priority;
    public final SettingsEntry request;
    public final String adUnitId;
    public final AdFormatBase host;

    public OmFailedCoroutine(AdFormatBase host, SettingsEntry request, int priority, String adUnitId, Continuation continuation2) {
        super(2, continuation2);
        this.host = host;
        this.request = request;
        this.priority = priority;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        OmSessionHolder omHolder = this.host.session;
        // Without a session nothing is reported, and the coroutine just completes.
        if (omHolder != null) {
            // The status constant comes from ReadyCoroutine. The holder must really be an
            // OmSession, or the cast throws ClassCastException.
            ReadyCoroutine status = ReadyCoroutine.OM_FAILED;
            ((OmSession) omHolder).reportStatus(status, this.request);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new OmFailedCoroutine(this.host, this.request, this.priority, this.adUnitId, continuation2);
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((OmFailedCoroutine) create(p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
