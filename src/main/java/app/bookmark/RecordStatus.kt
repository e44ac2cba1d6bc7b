package app.bookmark

/**
 * Whether a bookmark or history row is live or marked deleted (rows are flagged, not removed, so
 * the deletion can be synced). Stored in the deleteType column by name.
 */
enum class RecordStatus {
    EXIST,
    DELETED
}
