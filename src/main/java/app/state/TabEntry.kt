/*
 * Describes one tab by a fixed id plus a mutable title and url; its saved state and thumbnail are
 * held in memory and marked Exclude.
 */
package app.state

import android.graphics.Bitmap
import android.os.Bundle
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.tool.gson.Exclude
import java.io.File

class TabEntry (
    @JvmField
    val tabId: Int,
    var title: String,
    var url: String
) {
    @Exclude private var savedState: Bundle? = null
    @Exclude private var thumbnail: Bitmap? = null

    /**
     * For tabId 3 this gives <filesDir>/STATE.back3, which TabManager deletes along with the tab.
     */
    fun getStateFilePath(): String {
        val app = BaseApplication.getInstance()
        return app.getFilesDir().absolutePath + File.separator + "STATE.back" + tabId
    }

    fun getThumbnail(): Bitmap? {
        return thumbnail
    }

    fun setThumbnail(bitmap: Bitmap?) {
        thumbnail = bitmap
    }
}
