/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): fires a tracking address (an HTTP GET on a worker thread) and reports the outcome. */
package com.tp.adx.sdk.tracking;

import com.tp.adx.sdk.common.InnerTaskManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class InnerTrackingManager {
    private static final InnerTrackingManager INSTANCE = new InnerTrackingManager();

    public static InnerTrackingManager getInstance() {
        return INSTANCE;
    }

    public void innerTracking(final String url, final InnerTrackingListener listener) {
        InnerTaskManager.getInstance().runNormalTask(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                if (listener != null) {
                    if (code >= 200 && code < 400) {
                        listener.onSuccess(url);
                    } else {
                        listener.onFailed(code, "HTTP " + code);
                    }
                }
            } catch (IOException | RuntimeException e) {
                if (listener != null) {
                    listener.onFailed(-1, String.valueOf(e.getMessage()));
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    public interface InnerTrackingListener {
        void onSuccess(String msg);

        void onFailed(int errorCode, String msg);
    }
}
