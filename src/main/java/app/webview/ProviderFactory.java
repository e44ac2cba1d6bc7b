/*
 * Zero-argument factory over a WebViewHolder: type 0 makes a WebViewState for the holder's
 * WebView, read at call time, and any other type makes a VideoWebViewClient for the holder.
 */
package app.webview;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProviderFactory extends Lambda implements Function0 {

    public ProviderFactory(WebViewHolder holder, int type) {
        super(0);
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.type){
            case 0:
                return new WebViewState(this.holder.webView);
            default:
                return new VideoWebViewClient(this.holder);
        }
    }

    public final int type;

    public final WebViewHolder holder;
}
