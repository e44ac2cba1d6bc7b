/*
 * Defines archive extensions as one combined set and one single-entry set per format, with an
 * ExtensionGroup serving the combined set.
 */
package app.filetype;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.collections.SetsKt;


/**
 * 压缩类文件
 */
public final class ArchiveTypes extends FileCategory {
    public static final ExtensionGroup iconRes;
    public static final Set<String> archiveExtensions;

    public static final Set<String> zipExtensions;
    public static final Set<String> rarExtensions;
    public static final Set<String> sevenZipExtensions;

    static {
        iconRes = new ExtensionGroup(() -> ArchiveTypes.archiveExtensions);

        // 压缩包文件类型
        archiveExtensions = SetsKt.setOf("zip", "rar", "7z");
        // The combined set above is listed by hand, not merged from these three, so a new format
        // has to be added in both places.
        zipExtensions = SetsKt.setOf("zip");
        rarExtensions = SetsKt.setOf("rar");
        sevenZipExtensions = SetsKt.setOf("7z");
    }

    public ArchiveTypes() {
        FileType type = FileType.IMG;
    }

}
