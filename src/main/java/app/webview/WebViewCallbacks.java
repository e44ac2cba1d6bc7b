/*
 * Callbacks a host implements to hear about page loading, titles, downloads, file choosing,
 * geolocation prompts, console messages, user-agent changes, visibility and closing.
 */
package app.webview;

import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

public interface WebViewCallbacks {

    void onClose();

    void onConsoleMessage(String message);

    void onDownloadStart(String sourceUrl, long contentLength);

    /** The page's load progress, 0 to 100. */
    void onLoadProgress(int progress);

    void onFileChooser(ValueCallback<android.net.Uri[]> callback);

    /**
     * The answer goes back through callback.invoke(origin, allow, retain).
     */
    void onGeolocationPrompt(String origin, GeolocationPermissions.Callback callback);

    void onPageFinished();

    void onPageStarted(String url);

    /** Address-bar state: 0 editing starts, 1 editing ends, 2 find-in-page result (index, count). */
    void onProgressChanged(int state, int value, int count);

    void onTitleReceived(String title);

    void onUserAgentSet(String userAgent, String desc, String from);

    void onVisibilityChanged(boolean isVisible);

}
