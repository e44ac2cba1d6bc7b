/*
 * Computes two directory paths once, when the class is initialised. dataDir lies under external
 * storage and ends in the app package name; iconDir is meant for icons. The application must be
 * available at that time.
 */
package app.storage;

import android.os.Environment;

import com.google.android.material.datepicker.f_2;
import com.tools.web.hi.browser.app.BaseApplication;

import java.io.File;

import app.base.AppUtils;
import util.StringUtils;

public abstract class StoragePaths {
    public static final String dataDir;
    public static final String iconDir;

    static {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        String separator = File.separator;
        f_2.x(sb, separator, "Android", separator, "data");
        sb.append(separator);
        BaseApplication.Companion companion = BaseApplication.Companion;
        sb.append(AppUtils.getApplication().getPackageName());
        dataDir = sb.toString();
        // getExternalFilesDir returns null when shared storage is unavailable; iconDir then falls
        // back to an icon folder built from dataDir and the separator.
        File externalFilesDir = AppUtils.getApplication().getExternalFilesDir("icon");
        String absolutePath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        if (absolutePath == null) {
            absolutePath = StringUtils.concat(dataDir, separator, "icon");
        }
        iconDir = absolutePath;
    }
}
