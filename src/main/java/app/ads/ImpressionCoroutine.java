/*
 * One-shot coroutine body that reports an ad as shown: it reads the bid ad's callback sink and
 * calls onAdShown with that ad. It does not suspend, so running it amounts to a direct call on the
 * chosen dispatcher.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.ResultUtils;
import listener.AdCallbackSink;

public final class ImpressionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractBidAd bidAd;

    public ImpressionCoroutine(AbstractBidAd abstractBidAd, Continuation continuation2) {
        super(2, continuation2);
        this.bidAd = abstractBidAd;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AbstractBidAd bidAd = this.bidAd;
        AdCallbackSink adCallback = bidAd.callback;
        // A missing callback is not an error; the coroutine simply completes with Unit.
        if (adCallback != null) {
            adCallback.onAdShown(bidAd);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ImpressionCoroutine(this.bidAd, continuation2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        // Copies itself for the given continuation and runs the body at once, with Unit as the
        // resume value.
        return ((ImpressionCoroutine) create(coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }
}
