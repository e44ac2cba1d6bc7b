/*
 * Coroutine body that reports a shown ad to its callback sink, carrying a PriceSample along with
 * the bid ad. If the ad has no callback, it finishes without effect; either way it completes in
 * one step with Unit.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.ResultUtils;
import listener.AdCallbackSink;

public final class ShowCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PriceSample priceSample;
    public final AbstractBidAd bidAd;

    public ShowCallbackCoroutine(AbstractBidAd abstractBidAd, PriceSample priceSample, Continuation continuation2) {
        super(2, continuation2);
        this.bidAd = abstractBidAd;
        this.priceSample = priceSample;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AbstractBidAd bidAd = this.bidAd;
        AdCallbackSink adCallback = bidAd.callback;
        if (adCallback != null) {
            double d = this.priceSample.price;
            adCallback.onAdShown(bidAd);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The copy keeps both the ad and the price sample, so a relaunch carries the same pair.
        return new ShowCallbackCoroutine(this.bidAd, this.priceSample, continuation2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((ShowCallbackCoroutine) create(coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }
}
