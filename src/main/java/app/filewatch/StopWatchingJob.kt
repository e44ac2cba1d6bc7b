/*
 * Stops, under the shared mutex, every observer in the shared map owned by the given
 * RecursiveFileObserver, then removes exactly those entries.
 */
package app.filewatch

import kotlinx.coroutines.sync.withLock

suspend fun stopAllWatchers(owner: RecursiveFileObserver) {
    RecursiveFileObserver.mutex.withLock {
        RecursiveFileObserver.observers.values.forEach {
            if (it.owner === owner) it.stopWatching()
        }
        RecursiveFileObserver.observers.values.removeAll { it.owner === owner }
    }
}
