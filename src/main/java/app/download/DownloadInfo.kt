package app.download

/** A download's breakpoint info (length, offsets, blocks, file): OkDownload's BreakpointInfo. */
typealias DownloadInfo = com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
