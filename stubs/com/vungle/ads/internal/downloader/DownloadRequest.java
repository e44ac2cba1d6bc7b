/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): one asset download. */
package com.vungle.ads.internal.downloader;

public class DownloadRequest {
    private final String url;
    private final String path;

    public DownloadRequest(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
