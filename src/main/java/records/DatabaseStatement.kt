package records

import androidx.room.RoomDatabase

/** A DAO's second statement slot: the owning DAO, its database and the statement's kind. */
class DatabaseStatement(@JvmField val owner: Any?, @JvmField val database: RoomDatabase?, @JvmField val kind: Int)

/** Like [DatabaseStatement], for the DAOs that keep it in their last slot. */
class HolderStatement(@JvmField val owner: Any?, @JvmField val database: RoomDatabase?, @JvmField val kind: Int)

/** Marks a DAO that reads and writes work tags (insertTags / queryTags). */
interface TagAccess
