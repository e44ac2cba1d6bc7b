/*
 * Shows a file shortcut for a new media file that has no download task record, if push
 * notifications can be shown. Hidden names, missing files and extensions outside
 * MediaFileScanner.lazyFiles are ignored.
 */
package app.filewatch

import app.media3.MediaFileScanner
import com.tools.web.hi.browser.db.BrowserDB
import app.text.util.AppUtils as FileShortcuts
import java.io.File

// 为没有下载任务记录的媒体文件显示快捷方式
object MediaFileCleaner  {
    suspend fun cleanMediaFile(path: String?) {
        if (path == null) return;
        val file = File(path)
        // Checks the name without its extension, so "/d/.tmp.mp4" returns here.
        if (file.nameWithoutExtension.startsWith(".")) return ;

        if(!file.exists()) return;

        // 判断文件是否为媒体文件
        if(MediaFileScanner.lazyFiles.value.any {
                it == file.extension.lowercase()
            }) {

            // This match is case-sensitive, unlike the lowercase lookup above, so "a.MP4" takes
            // the else branch with a single database check.
            if (file.extension == "mp4") {
                // For "/d/a.mp4" this also checks "/d/a.m3u8/a.m3u8", and the shortcut appears
                // only if neither path has a task.
                val rootPath = File(file.parentFile,file.nameWithoutExtension+".m3u8")
                val video_m3u8 = File(rootPath, file.nameWithoutExtension + ".m3u8" )

                if (BrowserDB.getDatabase().downloadDao().getTasksByFilePath(path).isEmpty() &&
                    BrowserDB.getDatabase().downloadDao().getTasksByFilePath(video_m3u8.absolutePath).isEmpty()
                ) { // mp4 与同名 m3u8 都没有下载任务记录

                    if(FileShortcuts.canShowPushNotification()) FileShortcuts.showFileShortcut(path, false); // 快捷方式
                }
            } else {
                if (BrowserDB.getDatabase().downloadDao().getTasksByFilePath(path).isEmpty()) {
                    if(FileShortcuts.canShowPushNotification()) FileShortcuts.showFileShortcut(path, false); // 快捷方式
                }
            }
        }
    }
}
