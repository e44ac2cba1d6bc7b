package app.stats

import app.common.bind.NullableLiveData
import app.history.storage.DownloadManager

/**
 * How many media the sniffer has found on the open pages (the browser's download badge and
 * "found videos" check). It follows the sniffer registry: each published change re-counts.
 * First used on the main thread (the browser screen's view model).
 */
object CountState {
    @JvmField
    val count: NullableLiveData<Int?> = NullableLiveData(0)

    init {
        DownloadManager.versionLive.observeForever {
            count.setValue(synchronized(DownloadManager.lock) { DownloadManager.mediaEntries.size })
        }
    }
}
