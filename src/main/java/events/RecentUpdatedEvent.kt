package events

import app.filetype.FileItem

/** Recent files changed (these were removed); the file tab drops their rows and reloads. */
data class RecentUpdatedEvent(val files: List<FileItem>)
