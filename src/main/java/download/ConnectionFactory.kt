package download

import com.liulishuo.okdownload.core.connection.DownloadConnection
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection

/** The download engine's connection factory: URL connections with 30 s connect and read timeouts. */
class ConnectionFactory : DownloadConnection.Factory by DownloadUrlConnection.Factory(
    DownloadUrlConnection.Configuration()
        .connectTimeout(30_000)
        .readTimeout(30_000)
)
