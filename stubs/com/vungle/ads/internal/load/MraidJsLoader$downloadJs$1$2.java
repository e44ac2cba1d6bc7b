/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the MRAID script download's result steps, under the SDK's generated name the app's merged runnable calls. A fetched script is moved into place; a failed one leaves nothing behind. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.model.AdPayload;

import java.io.File;

public final class MraidJsLoader$downloadJs$1$2 {
    private MraidJsLoader$downloadJs$1$2() {
    }

    /** Failure: the partial download is removed. */
    public static void b(AssetDownloadListener.DownloadError error, DownloadRequest request, AdPayload payload, File downloaded) {
        if (downloaded != null && downloaded.exists()) {
            downloaded.delete();
        }
    }

    /** Success: the downloaded script replaces the one in place. */
    public static void a(File downloaded, File target, AdPayload payload, File dir) {
        if (downloaded != null && target != null && downloaded.exists()) {
            if (target.exists()) {
                target.delete();
            }
            downloaded.renameTo(target);
        }
    }
}
