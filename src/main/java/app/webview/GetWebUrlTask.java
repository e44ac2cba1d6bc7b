/*
 * Coroutine body that returns one WebView's current URL as its result, never suspending; invoke
 * copies the task for the given continuation and runs it with Unit.
 */
package app.webview;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class GetWebUrlTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public GetWebUrlTask(WebView webView, Continuation continuation) {
        super(2, continuation);
        this.webView = webView;
    }

    public final Object invoke(Object p12, Object p2) {
        return ((GetWebUrlTask) this.create((CoroutineScope) p12, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object p1, Continuation<?> p2) {
        return new GetWebUrlTask(this.webView, p2);
    }

    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // webView must be non-null here, unlike in ReadWebUrlTask, and since WebView methods
        // belong to the thread that owns the view, the task has to be dispatched there.
        return this.webView.getUrl();
    }

    public final WebView webView;
}
