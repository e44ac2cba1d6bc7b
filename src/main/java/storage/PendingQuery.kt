package storage

/** A query waiting to be run on a [database.SqlDatabase]. */
interface PendingQuery
