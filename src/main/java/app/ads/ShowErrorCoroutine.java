/*
 * Reports a show failure from a coroutine. create copies the ad, code and message into a new
 * instance, and invoke runs that copy once. The body rethrows a failed resume result, then calls
 * onAdShowFailed on the ad's callback sink with the ad, code and message.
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
import media.MediaTypeInfo;

public final class ShowErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractBidAd ad;
    public final int errorCode;
    public final String errorMessage;

    public ShowErrorCoroutine(AbstractBidAd abstractBidAd, int errorCode, String errorMessage, Continuation continuation) {
        super(2, continuation);
        this.ad = abstractBidAd;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowErrorCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int code = this.errorCode;
        String message = this.errorMessage;
        return new ShowErrorCoroutine(ad, code, message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On a failed resume this throws, and the show failure is not reported.
        ResultKt.throwOnFailure(result);
        AbstractBidAd ad = this.ad;
        // The callback is read at run time; if the ad has already dropped it, the failure is
        // silently discarded.
        AdCallbackSink provider = ad.callback;
        if (provider != null) {
            MediaTypeInfo error = new MediaTypeInfo(errorCode, errorMessage);
            provider.onAdShowFailed(ad, errorCode, errorMessage);
        }
        return Unit.INSTANCE;
    }
}
