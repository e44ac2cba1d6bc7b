/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the SDK's downloader. The app's merged runnable runs its posted download step, a, which starts the download. */
package com.vungle.ads.internal.downloader;

public abstract class AssetDownloader implements Downloader {
    public static void a(AssetDownloader downloader, DownloadRequest request, AssetDownloadListener listener) {
        downloader.download(request, listener);
    }
}
