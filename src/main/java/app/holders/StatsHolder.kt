package app.holders

/** Holds one value while it is built. */
class StatsHolder(@JvmField val kind: Int, @JvmField val flags: Int) {
    @JvmField var value: Any? = null
}
