/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the result of an asset download. */
package com.vungle.ads.internal.downloader;

import java.io.File;

public interface AssetDownloadListener {
    void onError(DownloadError error, DownloadRequest request);

    void onSuccess(File file, DownloadRequest request);

    class DownloadError {
        private final int reason;
        private final Throwable cause;

        public DownloadError(int reason, Throwable cause) {
            this.reason = reason;
            this.cause = cause;
        }

        public int getReason() {
            return reason;
        }

        public Throwable getCause() {
            return cause;
        }
    }
}
