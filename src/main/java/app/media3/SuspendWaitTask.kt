/*
 * Reads MetadataQueue's currentJob, then calls its processNext.
 */
package app.media3

suspend fun SuspendWaitTask() {
    val job = MetadataQueue.currentJob
    MetadataQueue.processNext()
}
