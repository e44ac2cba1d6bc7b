/*
 * Coroutine body that stores a WebView's current URL into a shared ObjectRef and returns Unit; the
 * caller reads holder.element once it completes.
 */
package app.webview;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class ReadWebUrlTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public ReadWebUrlTask(ObjectRef ref, WebView webView, Continuation continuation) {
        super(2, continuation);
        this.holder = ref;
        this.webView = webView;
    }

    public final Object invoke(Object p12, Object p2) {
        return ((ReadWebUrlTask) this.create((CoroutineScope) p12, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The copy shares the same holder, so its write is the one the caller sees.
     */
    public final Continuation create(Object p1, Continuation<?> p2) {
        return new ReadWebUrlTask(this.holder, this.webView, p2);
    }

    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        WebView view = this.webView;
        // A null WebView is allowed and stores null; callers must handle a null URL either way,
        // since getUrl can also return null.
        String url = view != null ? view.getUrl() : null;
        this.holder.element = url;
        return Unit.INSTANCE;
    }

    public final WebView webView;

    public final ObjectRef holder;

}
