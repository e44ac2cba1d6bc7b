package download

import android.content.Context
import com.liulishuo.okdownload.DownloadMonitor
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.connection.DownloadConnection

/**
 * The download engine's builder under the minifier's short name: OkDownload.Builder with the
 * connection factory (e) and download monitor (d) fields the app sets, a() to build, and the
 * process-wide engine (i), which hands itself to OkDownload as its singleton when set.
 */
class h_2(context: Context) {
    private val builder = OkDownload.Builder(context)

    @JvmField
    var e: DownloadConnection.Factory? = null

    @JvmField
    var d: DownloadMonitor? = null

    /** build() */
    fun a(): OkDownload {
        e?.let { builder.connectionFactory(it) }
        d?.let { builder.monitor(it) }
        return builder.build()
    }

    companion object {
        @JvmStatic
        var i: OkDownload? = null
            set(value) {
                field = value
                if (value != null) OkDownload.setSingletonInstance(value)
            }
    }
}
