package app.download.cause

/** Why a download ended: OkDownload's EndCause (COMPLETED, ERROR, CANCELED, ...). */
typealias DownloadCause = com.liulishuo.okdownload.core.cause.EndCause
