package providers

/** A value computed by [initializer] on first read and kept. */
class LazyValue(private val initializer: () -> Any?, @JvmField val kind: Int) {
    private val value by lazy { initializer() }

    fun get(): Any? = value
}

/** Like [LazyValue], with its kind given first. */
class LazyHolder(@JvmField val kind: Int, private val initializer: () -> Any?) {
    private val value by lazy { initializer() }

    fun get(): Any? = value
}
