package app.download2

import com.liulishuo.okdownload.DownloadContext
import java.util.concurrent.ConcurrentHashMap

/** The running segment batches of HLS downloads (by batch id) and the lock of their records. */
object HlsTaskRegistry {
    @JvmField
    val contexts = ConcurrentHashMap<Int, DownloadContext>()

    @JvmField
    val lock = Any()
}
