package download.model

/** The running state of one download (simple listener mode). */
typealias DownloadModel = app.task.TaskState
