/*
 * Coroutine body that copies a WebView's current URL into a shared ObjectRef and returns Unit, so
 * the caller reads the URL from holder.element after the task completes, not from the result.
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

public final class ReadWebUrlCopyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public ReadWebUrlCopyTask(ObjectRef ref, WebView webView, Continuation continuation) {
        super(2, continuation);
        this.holder = ref;
        this.webView = webView;
    }

    public final Object invoke(Object p12, Object p2) {
        return ((ReadWebUrlCopyTask) this.create((CoroutineScope) p12, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object p1, Continuation<?> p2) {
        return new ReadWebUrlCopyTask(this.holder, this.webView, p2);
    }

    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // No null check on webView here, unlike ReadWebUrlTask, so a null view fails; getUrl may
        // itself return null, which is stored as is.
        this.holder.element = this.webView.getUrl();
        return Unit.INSTANCE;
    }

    public final ObjectRef holder;
    public final WebView webView;
}
