package app.flow

import java.io.File

/** A data store kept in one file; only one store may use a file at a time (ActionDispatcher kind 0). */
interface FileDataStore {
    /** Gives the store's file. */
    val produceFile: () -> File

    companion object {
        /** The absolute paths of the files that stores are using now. */
        @JvmField
        val activeFiles: MutableSet<String> = LinkedHashSet()

        @JvmField
        val activeFilesLock = Any()
    }
}
