package download

import android.content.Context
import com.liulishuo.okdownload.DownloadMonitor
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.connection.DownloadConnection

/**
 * The download engine's builder: OkDownload.Builder with the connection factory and download
 * monitor fields the app sets, build(), and the process-wide engine, which hands itself to
 * OkDownload as its singleton when set.
 */
class OkDownloadBuilder(context: Context) {
    private val builder = OkDownload.Builder(context)

    @JvmField
    var connectionFactory: DownloadConnection.Factory? = null

    @JvmField
    var monitor: DownloadMonitor? = null

    fun build(): OkDownload {
        connectionFactory?.let { builder.connectionFactory(it) }
        monitor?.let { builder.monitor(it) }
        return builder.build()
    }

    companion object {
        @JvmStatic
        var engine: OkDownload? = null
            set(value) {
                field = value
                if (value != null) OkDownload.setSingletonInstance(value)
            }
    }
}
