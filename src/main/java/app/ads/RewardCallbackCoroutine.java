/*
 * Delivers a reward event from a coroutine. invoke builds a copy through create that carries the
 * ad and reward type, then runs its body once without suspending. The body rethrows a failed
 * resume result and otherwise notifies the ad's callback sink.
 */
package app.ads;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import listener.AdCallbackSink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractBidAd ad;
    public final int rewardType;

    public RewardCallbackCoroutine(AbstractBidAd abstractBidAd, int rewardType, Continuation continuation) {
        super(2, continuation);
        this.ad = abstractBidAd;
        this.rewardType = rewardType;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RewardCallbackCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RewardCallbackCoroutine(this.ad, this.rewardType, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The sink is read when the body runs, not when the coroutine is built, so a callback
        // cleared in between means no reward is reported.
        AdCallbackSink sink = this.ad.callback;
        if (sink != null) {
            sink.onAdRewarded(this.ad);
        }
        return Unit.INSTANCE;
    }
}
