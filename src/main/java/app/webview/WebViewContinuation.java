/*
 * Holds the state of a suspended VideoWebViewClient.sniffVideoUrl call and re-enters it on resume,
 * passing null for its four other arguments and itself as the continuation.
 */
package app.webview;

import android.webkit.WebView;

import java.io.IOException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class WebViewContinuation extends ContinuationImpl {

    public int resumeState;

    public VideoWebViewClient owner;

    public WebView webView;

    public Object result;

    public WebViewContinuation(VideoWebViewClient client, Continuation continuation) {
        super(continuation);
        this.webViewRef = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, and the low bits keep whatever step was stored.
        this.resumeState |= Integer.MIN_VALUE;
        return this.webViewRef.sniffVideoUrl(null, null, null, null, this);
    }

    public final VideoWebViewClient webViewRef;

}
