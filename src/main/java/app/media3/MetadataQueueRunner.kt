/*
 * Runs one MetadataQueue step, which launches a new runner while paths remain.
 */
package app.media3

class MetadataQueueRunner {

    suspend fun run() {
        MetadataQueue.processNext()
    }
}
