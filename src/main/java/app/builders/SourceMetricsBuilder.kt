package app.builders

/** Collects one source's name and drop events before they become a SourceMetrics. */
class SourceMetricsBuilder(@JvmField val kind: Int) {
    @JvmField var name: String? = null
    @JvmField var events: List<Any?>? = null
}
