package events

/** A download started for [url] ([progress] percent so far) or, with [failed], could not run. */
data class TaskStatusEvent(val url: String, val progress: Int, val failed: Boolean)
