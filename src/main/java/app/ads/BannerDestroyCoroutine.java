/*
 * Destroys a PangleBannerAdapter's banner inside a coroutine. invoke builds a fresh copy bound to
 * the given continuation and runs invokeSuspend once; that destroys the banner if one is present
 * and returns Unit.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class BannerDestroyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PangleBannerAdapter owner;

    public BannerDestroyCoroutine(PangleBannerAdapter owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        PangleBannerAdapter context = this.owner;
        Object state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        try {
            PAGBannerAd ad = context.bannerAd;
            if (ad != null) {
                ad.destroy();
            }
        } catch (Throwable e) {
            // Errors from destroy are only printed, so the coroutine still completes normally.
            e.printStackTrace();
        } finally {

            // The reference is cleared in finally, so even a failed destroy leaves the adapter
            // without a banner.
            context.bannerAd = null;
        }

        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new BannerDestroyCoroutine(this.owner, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((BannerDestroyCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
