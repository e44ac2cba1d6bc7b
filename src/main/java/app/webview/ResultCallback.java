/*
 * ValueCallback whose type selects a branch for each value received; types 0 and 1 read
 * VideoWebViewClient.loadCount, and any other type requires the value to be a String.
 */
package app.webview;

import android.webkit.ValueCallback;

public final class ResultCallback implements ValueCallback {

    public ResultCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch(this.type) {
            case 0:
                int loadCount = VideoWebViewClient.loadCount;
                break;
            case 1:
                int count = VideoWebViewClient.loadCount;
                break;
            default:
                String userAgent = (String) value;
                break;
        }
    }

    public final int type;
}
