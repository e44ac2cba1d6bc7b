/*
 * Coroutine body built around an AdFormatBase. When run, it calls throwOnFailure on the resume
 * value, reads the format's session into a local and completes with Unit. Like the other tasks,
 * invoke runs a fresh copy made by create.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.result.ResultUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import vh.OmSessionHolder;

public final class ReleaseAdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdFormatBase format;

    public ReleaseAdTask(AdFormatBase format, Continuation continuation) {
        super(2, continuation);
        this.format = format;
    }

    @Override
    public final Object invoke(Object s, Object s2) {
        return ((ReleaseAdTask) create((CoroutineScope) s, (Continuation) s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReleaseAdTask(format, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The session is read at run time, so it reflects the format's state then, not when the
        // task was built.
        OmSessionHolder omSessionHolder = this.format.session;
        return Unit.INSTANCE;
    }
}
