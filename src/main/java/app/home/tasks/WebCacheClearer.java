/*
 * Clears the active tab's WebView cache from a Kotlin coroutine body that never suspends.
 * TabManager.activeTab is read when the body runs, not when the lambda is built, so the clear
 * applies to whichever tab is active at that moment. invoke needs no captured state and builds a
 * fresh instance from the continuation alone.
 */
package app.home.tasks;

import android.webkit.WebView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import app.state.TabManager;
import app.webview.WebViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebCacheClearer extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public WebCacheClearer(Continuation completion) {
        super(2, completion);
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        // The scope is cast to check its type and then ignored.
        return new WebCacheClearer(continuation).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new WebCacheClearer(completion);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        int activeId = TabManager.nextTabId;
        WebViewHolder activeWebView = TabManager.activeTab;
        // If there is no active tab, or the tab has no WebView, nothing is cleared and the body
        // returns null rather than Unit.
        if (activeWebView != null) {
            WebView webView = activeWebView.webView;
            if (webView != null) {
                // Passing true also deletes the cached files on disk, not only the in-memory
                // cache.
                webView.clearCache(true);
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
