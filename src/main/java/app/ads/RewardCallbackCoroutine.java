package app.ads;

import callback.AdCallbackSink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Delivers one reward event to the ad's callback.
 */
public final class RewardCallbackCoroutine extends pl.i_2 implements Function2 {
    public final AbstractBidAd ad;
    public final int rewardType;

    public RewardCallbackCoroutine(AbstractBidAd abstractBidAd, int rewardType, nl.c_2 continuation) {
        super(2, continuation);
        this.ad = abstractBidAd;
        this.rewardType = rewardType;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RewardCallbackCoroutine) l((po.a0_2) scope, (nl.c_2) continuation)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 continuation) {
        return new RewardCallbackCoroutine(this.ad, this.rewardType, continuation);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        // The callback is read when the body runs, not when the coroutine is made. If it was
        // cleared in between, the reward is dropped silently.
        AdCallbackSink sink = this.ad.callback;
        if (sink != null) {
            sink.onAdReward();
        }
        return Unit.INSTANCE;
    }
}
