package app.metrics

/** Why an event was dropped. */
enum class DropReason {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}

/** How many events were dropped for one reason. */
class DroppedEvent(@JvmField val count: Long, @JvmField val reason: DropReason)

/** The drops of one event source. */
class SourceMetrics(@JvmField val name: String?, @JvmField val events: List<Any?>)

/** The time span the metrics cover. */
class MetricsWindow(@JvmField val startMs: Long, @JvmField val endMs: Long)

/** Bytes used and allowed by the store. */
class StorageStats(@JvmField val currentBytes: Long, @JvmField val maxBytes: Long)

class GlobalStats(@JvmField val storage: StorageStats)

/** The metrics sent about the client's event delivery. */
class ClientStats(
    @JvmField val window: MetricsWindow,
    @JvmField val sources: List<Any?>,
    @JvmField val global: GlobalStats,
    @JvmField val appNamespace: String?,
)
