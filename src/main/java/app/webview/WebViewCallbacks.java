package app.webview;

import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

/**
 * Callbacks one WebView uses to report page load, progress, title, user agent, downloads, errors
 * and prompts.
 */
public interface WebViewCallbacks {

    void onClose();

    void onConsoleMessage(String message);

    void onDownloadStart(String sourceUrl, long contentLength);

    void onErrorCode(int errorCode);

    void onFileChooser(ValueCallback callback);

    /**
     * The callback must be called to answer the location prompt.
     */
    void onGeolocationPrompt(String origin, GeolocationPermissions.Callback callback);

    void onPageFinished();

    void onPageStarted(String url);

    void onProgressChanged(int progress, int loadingTime, int load);

    void onTitleReceived(String title);

    void onUserAgentSet(String userAgent, String desc, String from);

    void onVisibilityChanged(boolean isVisible);

}
