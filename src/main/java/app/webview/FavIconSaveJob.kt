/*
 * Runs after a page reports its favicon. If lastRecord has another url, it is moved to this url
 * and saved, outside incognito. The icon is then written as a file per host and recorded in the
 * database, the IconManager cache and an IconUpdatedEvent. That part holds the client's mutex so
 * concurrent jobs do not both insert for one host.
 */
package app.webview

import android.graphics.Bitmap
import android.net.Uri
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.db.BrowserDB
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.sync.withLock
import app.billing2.UrlUtils
import app.billing2.IconManager
import app.bus.EventBus
import app.core2.IconRecord
import app.events.IconUpdatedEvent
import app.storage.StoragePaths

class FavIconSaveJob(
    private val url: String?,
    private val ref: BrowserChromeClient,
    private val bitmap: Bitmap
) {

    suspend fun run() {
        val ok = url ?: return
        if (!ref.incognito) {
            ref.lastRecord?.let {
                if (it.url != ok) {
                    it.url = url ?: ""
                    BrowserChromeClient.saveHistory(ref, it)
                }
            }
        }

        ref.mutex.withLock {
            // Icons are keyed by lowercase host, so every page of a site shares one record.
            val key = UrlUtils.getHost(ok).lowercase()
            val db = BrowserDB.getInstance()
            var iconRecord = db.iconListDao().findByUrl(key)
            val current = iconRecord
            // Only replace a stored icon with a larger one
            if (current == null || (current.size ?: 0) < max(bitmap.width, bitmap.height)) {
                if (iconRecord == null) {
                    iconRecord = IconRecord()
                }
                // Built from the url hash and the size of the new icon, for example
                // "12345x32.png".
                val name = "${ok.hashCode()}x${max(bitmap.width, bitmap.height)}.png"
                // Falls back to StoragePaths.dataDir when no external files directory is
                // available.
                val filePath = (BaseApplication.getApplication().getExternalFilesDir("icon")?.absolutePath ?: StoragePaths.dataDir) + File.separator + name
                var exists = false
                // A file with this name is reused without rewriting; otherwise the save result
                // decides whether the record is updated.
                if (File(filePath).exists()) {
                    exists = true
                } else {
                    val fileName = File(filePath).parent
                    exists = IconManager.saveBitmapAsPng(bitmap, fileName, name)
                }
                if (exists) {
                    iconRecord.size = max(bitmap.width, bitmap.height)
                    iconRecord.iconUrl = Uri.fromFile(File(filePath)).toString()
                    iconRecord.type = 2
                    // An empty host leaves the file on disk but writes no record.
                    if (key.length > 0) {
                        iconRecord.url = key
                        db.iconListDao().insert(iconRecord)
                        IconManager.iconRecords.put(key, iconRecord)
                        EventBus.get(IconUpdatedEvent::class.java.name).post(IconUpdatedEvent(key, iconRecord.iconUrl))
                    }
                }
            }
        }
    }
}
