package app.filewatch

import kotlinx.coroutines.sync.withLock

suspend fun stopAllWatchers() {
    // The mutex stops a running scan from adding observers while the map is being cleared.
    RecursiveFileObserver.mutex.withLock {
        RecursiveFileObserver.observers.values.forEach {
            it.stopWatching()
        }
        RecursiveFileObserver.observers.clear()
    }
}
