package app.bookmark

/**
 * What a bookmark row is: a page address or a folder holding other rows. Stored in the bookmark
 * table's type column by name.
 */
enum class RecordType {
    URL,
    FOLDER
}
