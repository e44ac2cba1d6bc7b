/*
 * Turns reporting on for an AdFormatBase from a coroutine. ShowChecker.tryShow launches it on the
 * main dispatcher once the owner's tracking and shown flags are both set and the format is not 22.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class EnableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AdFormatBase owner;

    public EnableCoroutine(AdFormatBase owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        // This is the only effect: it runs once per launch and never turns reporting off.
        this.owner.setReportEnabled(true);

        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new EnableCoroutine(this.owner, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Builds a copy bound to the continuation and runs it immediately.
        return ((EnableCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
