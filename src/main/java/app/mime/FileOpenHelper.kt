package app.mime

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import app.billing2.FileItemFactory
import app.core2.MediaFile
import app.core2.MediaItem
import app.filetype.ApkTypes
import app.filetype.AudioTypes
import app.filetype.DocumentTypes
import app.filetype.FileItem
import app.filetype.FileType
import app.filetype.ImageTypes
import app.filetype.VideoTypes
import com.tools.web.hi.browser.tool.InstallPermissionResumeObserver
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import java.io.File
import java.util.Locale

/**
 * Opens a file the way the file manager does: videos, music and photos in the app's own players
 * and viewer, PDFs in the reader, APKs through the package installer, and anything else with
 * the apps the system offers for its type ("open with").
 */
object FileOpenHelper {

    /** The MIME type of a file extension, or the catch-all type when it has none. */
    @JvmStatic
    fun getMimeType(extension: String?): String {
        val ext = extension?.lowercase(Locale.ROOT).orEmpty()
        if (ext.isEmpty()) return "*/*"
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: when {
            ext in VideoTypes.videoExtensions -> "video/*"
            ext in AudioTypes.allAudioExtensions -> "audio/*"
            ext in ImageTypes.imageExtensions -> "image/*"
            else -> "*/*"
        }
    }

    /** Opens a file item, a media file or a download record by its path. */
    @JvmStatic
    fun openFileInfo(context: Context, entity: Any?, bundle: Bundle?) {
        val path = when (entity) {
            is FileItem -> entity.path
            is MediaFile -> entity.path
            is MediaItem -> entity.author
            is File -> entity.absolutePath
            is String -> entity
            else -> null
        }
        if (path.isNullOrEmpty()) return
        openFile(context, path, bundle)
    }

    /** Opens the file at [path]; [bundle] extras (e.g. playlist settings) go to the app's screens. */
    @JvmStatic
    fun openFile(context: Context, path: String, bundle: Bundle?) {
        val file = File(path)
        val ext = file.extension.lowercase(Locale.ROOT)
        when {
            ext in VideoTypes.videoExtensions ->
                context.startActivity(mediaIntent(context, BrowseVideoActivity::class.java, file, FileType.VIDEO, bundle))
            ext in AudioTypes.allAudioExtensions ->
                context.startActivity(mediaIntent(context, BrowseAudioActivity::class.java, file, FileType.AUDIO, bundle))
            ext in ImageTypes.imageExtensions -> {
                // The viewer pages the pictures it is handed (BrowsePhotoActivity.photoPaths): the
                // tapped one and the other pictures of its folder, by name, from the tapped one's place.
                val photos = file.parentFile?.listFiles { f -> f.isFile && f.extension.lowercase(Locale.ROOT) in ImageTypes.imageExtensions }
                    ?.map { it.absolutePath }?.sorted().orEmpty().ifEmpty { listOf(file.absolutePath) }
                BrowsePhotoActivity.photoPaths = photos.toMutableList()
                context.startActivity(
                    mediaIntent(context, BrowsePhotoActivity::class.java, file, FileType.IMG, bundle)
                        .putExtra("currentPosition", photos.indexOf(file.absolutePath).coerceAtLeast(0))
                )
            }
            ext in DocumentTypes.pdfExtensions ->
                context.startActivity(
                    newTask(context, Intent(context, PdfReaderActivity::class.java).putExtra("file_path", path))
                )
            ext in ApkTypes.extensions -> installApk(context, path)
            else -> openWith(context, file)
        }
    }

    /** Hands the APK to the package installer; first asks for the install permission when needed. */
    @JvmStatic
    fun installApk(context: Context, path: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) {
            requestInstallPermission(context, path)
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uriOf(context, File(path)), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startSafely(context, newTask(context, intent))
    }

    /**
     * Opens the "install unknown apps" setting for this app; once the user comes back with the
     * permission granted, the APK is installed.
     */
    @JvmStatic
    fun requestInstallPermission(context: Context, path: String) {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(InstallPermissionResumeObserver(context, path))
        }
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
        startSafely(context, newTask(context, intent))
    }

    /** Lets the user pick an app that opens the file's type. */
    @JvmStatic
    fun openWith(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uriOf(context, file), getMimeType(file.extension))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startSafely(context, newTask(context, Intent.createChooser(intent, null)))
    }

    private fun mediaIntent(context: Context, screen: Class<*>, file: File, type: FileType, bundle: Bundle?): Intent {
        val item = FileItemFactory.build(type).apply {
            name = file.name
            path = file.absolutePath
            size = file.length()
            mimeType = file.extension.lowercase(Locale.ROOT)
        }
        val intent = Intent(context, screen)
            .putExtra("data", item)
            .putExtra("videoPath", file.absolutePath)
        if (bundle != null) intent.putExtras(bundle)
        return newTask(context, intent)
    }

    private fun uriOf(context: Context, file: File): Uri =
        runCatching { FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file) }
            .getOrElse { Uri.fromFile(file) }

    private fun newTask(context: Context, intent: Intent): Intent {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    private fun startSafely(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
