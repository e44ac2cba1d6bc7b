package app.core

/** The rotation (0, 90, 180 or 270 degrees) the preview currently shows. */
class BookmarkEditResult {
    @JvmField
    var rotation = 0
}
