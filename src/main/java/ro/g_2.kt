package ro

/** kotlinx's marker for "no value yet" in its flow internals. */
object g_2 {
    @JvmField
    val l: Any = Any()
}
