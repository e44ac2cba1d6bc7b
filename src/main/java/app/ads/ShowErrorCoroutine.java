package app.ads;

import callback.AdCallbackSink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import media.MediaTypeInfo;

/**
 * Reports a show failure to the ad's callback with the stored code and message.
 */
public final class ShowErrorCoroutine extends pl.i_2 implements Function2 {
    public final AbstractBidAd ad;
    public final int errorCode;
    public final String errorMessage;

    public ShowErrorCoroutine(AbstractBidAd abstractBidAd, int errorCode, String errorMessage, nl.c_2 continuation) {
        super(2, continuation);
        this.ad = abstractBidAd;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowErrorCoroutine) l((po.a0_2) scope, (nl.c_2) continuation)).n(Unit.INSTANCE);
    }

    @Override
    public final nl.c_2 l(Object value, nl.c_2 continuation) {
        int code = this.errorCode;
        String message = this.errorMessage;
        return new ShowErrorCoroutine(ad, code, message, continuation);
    }

    @Override
    public final Object n(Object result) {
        ol.a_2 coroutineSingletons = ol.a_2.COROUTINE_SUSPENDED;
        ag.a_2.p0(result);
        AbstractBidAd ad = this.ad;
        // Read at run time. A cleared callback drops the error without notice.
        AdCallbackSink provider = ad.callback;
        if (provider != null) {
            MediaTypeInfo error = new MediaTypeInfo(errorCode, errorMessage);
            // trackingInfo is also taken from the ad at this moment.
            provider.onShowFailed(ad.trackingInfo, error);
        }
        return Unit.INSTANCE;
    }
}
