/*
 * Coroutine body that restores VideoWebViewClient.seenUrls from the JSON string SaveTrustHostsTask
 * stores under the key SSL_TRUST_HOSTS. It only adds entries, so anything already in seenUrls
 * stays.
 */
package app.webview;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ads.MmkvCache;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.json.GsonProvider;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class LoadTrustHostsTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public LoadTrustHostsTask(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object p12, Object p2) {
        return ((LoadTrustHostsTask) create((CoroutineScope) p12, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p1, Continuation<?> p2) {
        return new LoadTrustHostsTask(p2);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        boolean ready = MmkvCache.mmkvReady;
        String json = MmkvCache.getString("SSL_TRUST_HOSTS", null);
        // A missing key gives null, and the set is left as it is.
        if (json != null) {
            try {
                // A parse error, or the JSON literal null, which makes Gson return null so addAll
                // throws, is caught and printed, leaving seenUrls untouched.
                VideoWebViewClient.seenUrls.addAll((Collection) GsonProvider.getInstance().fromJson(json, new StringSetTypeToken().getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
