/*
 * Lists the six image extensions treated as pictures and exposes them through an ExtensionGroup
 * whose lambda reads the set when called.
 */
package app.filetype;

import java.util.Set;

import kotlin.collections.SetsKt;


/**
 * 图片文件
 */
public final class ImageTypes extends FileItem {
    public static final ExtensionGroup iconRes;

    public static final Set<String> imageExtensions;

    static {
        iconRes = new ExtensionGroup(() -> ImageTypes.imageExtensions);

        // 图片文件类型
        imageExtensions = SetsKt.setOf("jpg", "jpeg", "gif", "png", "webp", "bmp");
    }

    public ImageTypes() {
        FileType type = FileType.IMG;
    }

}
