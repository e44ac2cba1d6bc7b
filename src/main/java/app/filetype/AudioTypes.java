/*
 * Groups audio extensions into mp3, wav and an "other" set, then merges them into one
 * insertion-ordered set that the ExtensionGroup serves.
 */
package app.filetype;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.SetsKt;


/**
 * 音频文件
 */
public final class AudioTypes extends FileItem {
    public static final ExtensionGroup iconRes;

    public static final Set<String> mp3Extensions;
    public static final Set<String> wavExtensions;
    public static final Set<String> otherAudioExtensions;

    // 合并后的所有音频文件类型
    public static final LinkedHashSet<String> allAudioExtensions;

    static {
        // The lambda reads allAudioExtensions only when it runs, which is after this block has
        // assigned it.
        iconRes = new ExtensionGroup(() -> AudioTypes.allAudioExtensions);

        // 音频文件类型（仅列出常见格式）
        mp3Extensions = SetsKt.setOf("mp3");
        wavExtensions = SetsKt.setOf("wav");
        // Merged after mp3 and wav, giving 13 entries in that order; the LinkedHashSet cast below
        // holds because Kotlin's Set plus builds a LinkedHashSet.
        otherAudioExtensions = SetsKt.setOf("aac", "ape", "cda", "mid", "wma", "rm", "ogg", "flac", "vqf", "m4a", "mav");

        // mp3、wav 与其他格式合并为一个集合
        allAudioExtensions = (LinkedHashSet) SetsKt.plus(
                SetsKt.plus(mp3Extensions, wavExtensions),
                otherAudioExtensions
        );
    }

    public AudioTypes() {
        FileType type = FileType.IMG;
    }
}
