package app.event

/** The media scan finished (events.ScanDoneEvent, under the name the scanner imports). */
typealias ScanDoneEvent = events.ScanDoneEvent
