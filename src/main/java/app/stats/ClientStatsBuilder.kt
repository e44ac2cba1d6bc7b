package app.stats

/** Collects the parts of the client's delivery metrics. */
class ClientStatsBuilder {
    @JvmField var window: Any? = null
    @JvmField var sources: MutableList<Any?> = ArrayList()
    @JvmField var global: Any? = null
    @JvmField var appNamespace: String? = null
}
