package g5

/** RoomDatabase, under the name the merged Room helpers use. */
typealias Database = androidx.room.RoomDatabase
