/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): fetches the MRAID script. Without the SDK there is no script address, so the posted step reports that nothing was fetched. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.Downloader;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.util.PathProvider;

public final class MraidJsLoader {
    public static final int MRAID_DOWNLOAD_FAILED = 22;

    private MraidJsLoader() {
    }

    public static void a(DownloadResultListener listener, AdPayload payload, PathProvider pathProvider, Downloader downloader, VungleThreadPoolExecutor executor) {
        listener.onDownloadResult(MRAID_DOWNLOAD_FAILED);
    }

    public interface DownloadResultListener {
        void onDownloadResult(int status);
    }
}
