/*
 * Holds the single extension, apk, treated as an Android package, plus an ExtensionGroup whose
 * lambda reads that set when called.
 */
package app.filetype;

import java.util.Set;

import kotlin.collections.SetsKt;


/**
 * apk文件
 */
public final class ApkTypes extends FileCategory {
    public static final ExtensionGroup iconRes;

    public static final Set<String> extensions;

    static {
        iconRes = new ExtensionGroup(() -> ApkTypes.extensions);

        // 安卓安装包
        extensions = SetsKt.setOf("apk");
    }

    public ApkTypes() {
        FileType type = FileType.IMG;
    }
}
