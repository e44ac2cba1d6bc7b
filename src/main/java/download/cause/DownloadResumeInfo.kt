package download.cause

/** Why a download could not resume from its breakpoint: OkDownload's ResumeFailedCause. */
typealias DownloadResumeInfo = com.liulishuo.okdownload.core.cause.ResumeFailedCause
