/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the loader's asset listener, under the SDK's generated name the app's merged runnables call. Its steps hand the result to the loader. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;

import java.io.File;

public class BaseAdLoader$assetDownloadListener$1 implements AssetDownloadListener {
    private final BaseAdLoader loader;

    public BaseAdLoader$assetDownloadListener$1(BaseAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(DownloadError error, DownloadRequest request) {
        b(loader, request, error);
    }

    @Override
    public void onSuccess(File file, DownloadRequest request) {
        a(file, this, request, loader);
    }

    public static void a(File file, BaseAdLoader$assetDownloadListener$1 listener, DownloadRequest request, BaseAdLoader loader) {
        loader.onAssetDownloaded(file, request);
    }

    public static void b(BaseAdLoader loader, DownloadRequest request, AssetDownloadListener.DownloadError error) {
        loader.onAssetFailed(request, error);
    }
}
