/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): an ad loader; without the SDK no loader exists, so the type is abstract and its posted step is a subclass's. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;

import java.io.File;

public abstract class BaseAdLoader {
    public static void a(BaseAdLoader loader) {
        loader.runPosted();
    }

    protected abstract void runPosted();

    /** An asset finished downloading. */
    protected abstract void onAssetDownloaded(File file, DownloadRequest request);

    /** An asset failed to download. */
    protected abstract void onAssetFailed(DownloadRequest request, AssetDownloadListener.DownloadError error);
}
