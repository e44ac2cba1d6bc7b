package storage

import androidx.room.RoomDatabase

/** A Room database as the dispatchers name it. */
typealias Database = RoomDatabase

/** Throws when called on the main thread (Room's check before a query). */
fun RoomDatabase.checkThread() = assertNotMainThread()
