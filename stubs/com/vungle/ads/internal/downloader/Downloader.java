/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): starts asset downloads. */
package com.vungle.ads.internal.downloader;

public interface Downloader {
    void download(DownloadRequest request, AssetDownloadListener listener);
}
