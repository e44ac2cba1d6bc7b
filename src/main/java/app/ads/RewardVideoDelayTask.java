package app.ads;

import com.anythink.core.api.ATAdInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The launchable body of RewardVideoDelayTaskKt.rewardVideoDelayTask (the rewarded ad's price, read 30 ms after the bid filled), as BiddingStatusListener starts it with
 * CoroutineLauncher.launch (the completion argument of a coroutine body's constructor is unused).
 */
public final class RewardVideoDelayTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object>, SuspendFunction {
    public final RewardedAdProvider owner;
    public final ATAdInfo info;

    public RewardVideoDelayTask(RewardedAdProvider owner, ATAdInfo info, Continuation<?> completion) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return RewardVideoDelayTaskKt.rewardVideoDelayTask(owner, info, continuation);
    }
}
