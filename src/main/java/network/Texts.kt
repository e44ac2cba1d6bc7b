package network

/** Joins the parts' string forms in order. */
object Texts {
    @JvmStatic
    fun concat(vararg parts: Any?): String = buildString { parts.forEach { append(it) } }
}
