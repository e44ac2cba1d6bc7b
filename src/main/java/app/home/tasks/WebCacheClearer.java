package app.home.tasks;

import android.webkit.WebView;

import app.coroutine.Continuation2;
import app.coro.SuspendLambdaBase;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import app.scope.CoroutineScope;
import app.state.TabManager;
import app.webview.WebViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Clears the WebView cache through the active tab's view. WebView's cache is per application, so
 * the effect is not limited to that tab.
 */
public final class WebCacheClearer extends SuspendLambdaBase implements Function2 {
    
    public WebCacheClearer(Continuation2 completion) {
        super(2, completion);
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation2 continuation = (Continuation2) p2;
        return new WebCacheClearer(continuation).invokeSuspend(Unit.a);
    }
    
    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        return new WebCacheClearer(completion);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        int activeId = TabManager.nextTabId;
        WebViewHolder activeWebView = TabManager.activeTab;
        // With no active tab, or no WebView on it, nothing is cleared and null is returned instead
        // of Unit.
        if (activeWebView != null) {
            WebView webView = activeWebView.webView;
            if (webView != null) {
                // true also deletes disk files, not only the in-memory cache.
                webView.clearCache(true);
                return Unit.a;
            }
        }
        return null;
    }
}
