package storage

import android.content.Context

/** Which database file (name) and schema version an event store opens, in which context. */
class SchemaManager(@JvmField val context: Context, @JvmField val name: String, @JvmField val version: Int)
