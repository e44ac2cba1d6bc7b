/*
 * Dialog showing a file's details in table rows: path, display path, modification time, size, and
 * either a video thumbnail or an image's pixel dimensions. Callers set filePath, displayPath,
 * hidePath and modifiedTime before the view is built, and initObservers reads them to fill the
 * binding. Video thumbnails are made in a coroutine and set on the main thread, while image
 * dimensions are decoded inline.
 */
package app.media3

import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.billing2.AppUtils
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.filetype.VideoTypes
import db.DbUtil
import app.ui.binding.TableRowsBinding
import app.fileio.FileUtils
import app.time.formatTime
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileInfoFragment : BaseDialogFragment<TableRowsBinding, SimpleViewModel>() {
    var file: File? = null

    var title: String? = null

    /**
     * When true, the path row is hidden instead of filled.
     */
    var hidePath: Boolean = false
    /**
     * Zero means the file's own last-modified time is used.
     */
    var modifiedTime: Long = 0
    var filePath: String = ""
    /**
     * Shown as-is and also used for the extension checks, so its extension, not the file's, picks
     * the size and thumbnail branches.
     */
    var displayPath: String = ""

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)
            .get<SimpleViewModel>(SimpleViewModel::class.java)
    }

    override fun initData() {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {

        return TableRowsBinding.inflate(inflater, container, false)
    }



    override fun initObservers() {
        file = File(filePath)
        // A missing file leaves every row at its layout defaults.
        if (!file!!.exists()) {
            return
        }
        if (hidePath) {
            binding.row1.visibility = View.GONE
        } else {
            binding.label3.text = file!!.path
        }
        binding.label2.text = displayPath
        val lastModified = if (modifiedTime == 0L) file!!.lastModified() else modifiedTime
        val simpleDataFormat =
            SimpleDateFormat("yyyy/M/d a hh:mm", Locale.getDefault())
        val date = lastModified.formatTime(simpleDataFormat)
        binding.label6.text = date

        var size: Long

        val displayFile = File(displayPath)
        val isM3U = displayFile.extension.lowercase() == "m3u8"
        if (!isM3U) {
            size = file!!.length()
        } else {
            // For playlists the size is that of the whole folder holding the segments
            size = FileUtils.getDirLength(file!!.parent)
        }
        binding.label5.text = DbUtil.formatSize(size)

        // Extensions listed for the video icon take the thumbnail branch; any other file is tried
        // as an image.
        if (VideoTypes.iconRes.extensions()
                .contains(displayFile.extension)
        ) {
            binding.row2.visibility = View.VISIBLE
            // Thumbnail extraction runs in a coroutine on AppUtils.applicationScope and posts the
            // bitmap back on the main thread; a null result leaves the image view empty.
            AppUtils.applicationScope.launch {
                try {
                    val thumbnailBitmap = ThumbnailUtils.createVideoThumbnail(
                        file!!.absolutePath, MediaStore.Video.Thumbnails.MINI_KIND
                    )
                    withContext(Dispatchers.Main) {
                        if (thumbnailBitmap != null) {
                            binding.imageLabel.setImageBitmap(thumbnailBitmap)
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } else {
            binding.row2.visibility = View.GONE
            try {
                // Decodes the whole image only to read its size; a null bitmap means the file
                // could not be decoded, so the dimensions row is hidden.
                val thumbnailBitmap = BitmapFactory.decodeFile(file!!.absolutePath)
                if (thumbnailBitmap == null) {
                    binding.row3.visibility = View.GONE
                } else {
                    binding.row3.visibility = View.VISIBLE
                    binding.label4.text = thumbnailBitmap.width.toString() + "x" + thumbnailBitmap.height
                }
                if (thumbnailBitmap != null) {
                    // Recycled at once, since only the width and height were needed.
                    thumbnailBitmap.recycle()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Any decode failure also hides the dimensions row.
                binding.row3.visibility = View.GONE
            }
        }
    }

    companion object {
        /** The fragment's binding, as its Java steps (FileDetailsUpdate) read it. */
        @JvmStatic
        fun getBinding(fragment: FileInfoFragment): TableRowsBinding = fragment.binding
    }
}
