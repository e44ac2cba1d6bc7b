package events

import app.filetype.FileItem

/** These files were deleted; lists showing them drop them. */
data class FilesDeletedEvent(val files: List<FileItem>)
