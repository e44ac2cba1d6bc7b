/*
 * Lists ten video extensions behind an ExtensionGroup, and types() returns them through that group
 * rather than reading videoExtensions directly.
 */
package app.filetype;

import java.util.Set;

import kotlin.collections.SetsKt;


/**
 * 视频文件
 */
public final class VideoTypes extends FileItem {
    public static final ExtensionGroup iconRes;

    public static final Set<String> videoExtensions;

    static {
        // The field is read when the lambda runs, after videoExtensions is assigned below.
        iconRes = new ExtensionGroup(() -> VideoTypes.videoExtensions);

        // 视频文件类型（扩展支持常见格式）
        videoExtensions = SetsKt.setOf(
                "mp4", "3gp", "avi", "wmv", "mov", "m4v", "mkv", "m3u8", "ts", "webm"
        );

    }

    public VideoTypes() {
        FileType type = FileType.IMG;
    }

    /** The video extensions (iconRes), under the name the hidden-file loader uses. */
    public static Set<String> types() {
        return iconRes.extensions();
    }
}
