package ii

/** The media scan finished (events.ScanDoneEvent, under the name the category screen imports). */
typealias ScanDoneEvent = events.ScanDoneEvent
