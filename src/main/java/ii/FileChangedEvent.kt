package ii

/** Files were deleted; posted as events.FilesDeletedEvent (the category screen observes it here). */
typealias FileChangedEvent = events.FilesDeletedEvent
