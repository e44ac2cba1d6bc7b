package app.ads;

import com.anythink.core.api.ATAdInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The launchable body of SplashPriceCoroutineKt.splashPrice (the splash ad's bid price, read 30 ms after the bid filled), as BiddingStatusListener starts it with
 * CoroutineLauncher.launch (the completion argument of a coroutine body's constructor is unused).
 */
public final class SplashPriceCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object>, SuspendFunction {
    public final AnyThinkSplashAdapter owner;
    public final ATAdInfo info;

    public SplashPriceCoroutine(AnyThinkSplashAdapter owner, ATAdInfo info, Continuation<?> completion) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return SplashPriceCoroutineKt.splashPrice(owner, info, continuation);
    }
}
