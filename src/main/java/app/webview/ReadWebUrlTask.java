package app.webview;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import app.intrinsics.CoroutineSingletons;
import app.lambda.Ref;
import app.result.ResultUtils;
import app.scope.CoroutineScope;

/**
 * Puts the WebView's current URL into holder.value and returns Unit; the caller reads the Ref.
 */
public final class ReadWebUrlTask extends SuspendLambdaBase implements Function2 {
    public ReadWebUrlTask(Ref ref, WebView webView, Continuation2<? super ReadWebUrlTask> continuation) {
        super(2, continuation);
        this.holder = ref;
        this.webView = webView;
    }

    public final Object invoke(Object p12, Object p2) {
        return ((ReadWebUrlTask) this.create((CoroutineScope) p12, (Continuation2<?>) p2)).invokeSuspend(Unit.a);
    }

    public final Continuation2<Unit> create(Object p1, Continuation2<?> p2) {
        return new ReadWebUrlTask(this.holder, this.webView, p2);
    }

    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        WebView view = this.webView;
        // A null webView gives a null URL; getUrl also returns null before any page has loaded.
        String url = view != null ? view.getUrl() : null;
        this.holder.value = url;
        return Unit.a;
    }

    public final WebView webView;

    public final Ref holder;

}
