/* Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): where the SDK keeps its files. */
package com.vungle.ads.internal.util;

import android.content.Context;

import java.io.File;

public class PathProvider {
    private final Context context;

    public PathProvider(Context context) {
        this.context = context;
    }

    public File getJsDir() {
        File dir = new File(context.getNoBackupFilesDir(), "vungle_js");
        dir.mkdirs();
        return dir;
    }

    public File getDownloadDir() {
        File dir = new File(context.getNoBackupFilesDir(), "vungle_downloads");
        dir.mkdirs();
        return dir;
    }
}
