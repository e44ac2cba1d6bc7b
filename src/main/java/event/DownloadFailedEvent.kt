package event

/**
 * A download failed (posted on its class-name channel): its file name ([cover]) and address
 * ([subtitle]), the row's names for them.
 */
class DownloadFailedEvent(@JvmField val cover: String?, @JvmField val subtitle: String?)

/** The download list marks the failed row (its category) on this event. */
typealias CategoryEvent = DownloadFailedEvent
