package app.sharing.events

/**
 * One app session as the deactivation event reports it: start and last-event times, when it was
 * restored from disk (the gap since the last event counts as time between sessions), how often it
 * was interrupted and what launched it.
 */
class SessionRecord(
    @JvmField val sessionStartTime: Long?,
    @JvmField var sessionLastEventTime: Long?,
) {
    @JvmField var diskRestoreTime: Long? = null
    @JvmField var interruptionCount: Int = 0
    @JvmField var sourceApplicationInfo: Any? = null
}
