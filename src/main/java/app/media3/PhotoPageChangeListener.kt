/*
 * Keeps the photo viewer's date display and browseData in step with the selected page. Each
 * selection copies that page's file path and extension into browseData, with an empty path when
 * the page has no file.
 */
package app.media3

import androidx.viewpager2.widget.ViewPager2
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import app.fileio.FileUtils
import java.io.File

class PhotoPageChangeListener(
    private val activity: BrowsePhotoActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        activity.updateDateTime()

        val currentFile = activity.adapter.getItem(position) as File?
        activity.browseData?.let {
            it.path = currentFile?.absolutePath ?: ""
            it.mimeType = FileUtils.getFileExtension(currentFile?.name)
        }
    }
}
