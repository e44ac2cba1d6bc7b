package cf

/**
 * kotlinx's undelivered-element call: runs [handler] on [element] and gives back the failure (added
 * to [previous] when there is one), or [previous] when the handler ran cleanly.
 */
object c_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun i(handler: Function1<*, *>, element: Any?, previous: RuntimeException?): RuntimeException? {
        try {
            (handler as Function1<Any?, Any?>).invoke(element)
        } catch (e: Throwable) {
            if (previous != null && previous.cause !== e) {
                previous.addSuppressed(e)
            } else {
                return RuntimeException("Exception in undelivered element handler for $element", e)
            }
        }
        return previous
    }
}
