/*
 * WebViewClient that takes over each navigation and loads the requested URL in the same WebView;
 * both kinds behave the same.
 */
package app.init;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlRedirectWebViewClient extends WebViewClient {
    public final int kind;

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (kind) {
            case 0: {
                if (webView != null) {
                    // A null request becomes the string "null". A null WebView loads nothing, yet
                    // true is still returned, so the WebView does not go on to load the URL
                    // itself.
                    webView.loadUrl(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null));
                }
                return true;
            }
            default: {
                if (webView != null) {
                    webView.loadUrl(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null));
                }
                return true;
            }
        }
    }

    public UrlRedirectWebViewClient(int kind) {
        this.kind = kind;
    }
}
