/*
 * Per-WebView page state whose text fields start empty, not null, so readers need no null check
 * unless code assigns null; settings starts null.
 */
package app.webview;

import android.webkit.WebView;

import app.media4.WebViewBridge;

public final class WebViewState {

    public final WebView webView;

    public String title;

    public String url;

    public String userAgent;

    public WebViewBridge settings;

    public String referrer;

    public WebViewState(WebView webView) {
        this.webView = webView;
        this.title = "";
        this.url = "";
        this.userAgent = "";
        this.referrer = "";
    }
}
