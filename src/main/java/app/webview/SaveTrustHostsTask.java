/*
 * Coroutine body that writes VideoWebViewClient.seenUrls to MmkvCache as JSON under
 * SSL_TRUST_HOSTS, the key LoadTrustHostsTask reads back. It returns Unit without suspending.
 */
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ads.MmkvCache;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.json.GsonProvider;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class SaveTrustHostsTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public SaveTrustHostsTask(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object p12, Object p2) {
        return ((SaveTrustHostsTask) create((CoroutineScope) p12, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p1, Continuation<?> p2) {
        return new SaveTrustHostsTask(p2);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        boolean ready = MmkvCache.mmkvReady;
        // MmkvCache.put takes the value first and the key second. The whole set is serialised each
        // time, not only new entries, and an empty set is written as [].
        MmkvCache.put(GsonProvider.getInstance().toJson(VideoWebViewClient.seenUrls), "SSL_TRUST_HOSTS");
        return Unit.INSTANCE;
    }
}
