/*
 * Reports the next valid bid of an AdFormatBase to its OM session from inside a coroutine.
 * invokeSuspend takes a bid from the owner's bid pool for the owner's ad key. It passes that bid's
 * tracking info to the session, or null when no bid is valid. Nothing is reported when the owner
 * has no session.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import vh.OmSessionHolder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import vh.OmSession;
import app.result.ResultUtils;

public final class CallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AdFormatBase owner;

    public CallbackCoroutine(AdFormatBase owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        AdFormatBase context = this.owner;
        // The pool is queried before the session is checked, so the lookup happens even when no
        // session exists.
        AbstractBidAd bidInfo = context.getBidPool().pollValid(context.adKey);

        OmSessionHolder wrapper = context.session;
        if (bidInfo == null) {

            if (wrapper != null) {
                ((OmSession) wrapper).reportResult(null);
            }

        } else {
            // Branch "bidInfo != null"
            if (wrapper != null) {
                ((OmSession) wrapper).reportResult(bidInfo.trackingInfo);
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new CallbackCoroutine(this.owner, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call builds a new instance for the given continuation and runs it at once with
        // Unit.
        return ((CallbackCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
