package events

/** The media scan (MediaFileScanner) finished and stored what it found; the file screens reload on it. */
class ScanDoneEvent
