/*
 * Coroutine body bound to an AdFormatBase. invoke makes a copy for the given continuation and runs
 * invokeSuspend once. That checks the incoming result with ResultUtils, reads the owner's session
 * and returns Unit.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import vh.OmSessionHolder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class ReportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AdFormatBase owner;

    public ReportCoroutine(AdFormatBase owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        OmSessionHolder wrapper = this.owner.session;

        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // The copy keeps the same owner, so repeated launches act on one AdFormatBase.
        return new ReportCoroutine(this.owner, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ReportCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
