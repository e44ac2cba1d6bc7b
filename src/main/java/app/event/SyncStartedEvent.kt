package app.event

/**
 * Posted on the bus channel named after this class when a cloud sync round starts (running) or
 * stops (not running).
 */
class SyncStartedEvent(@JvmField val running: Boolean = true)
