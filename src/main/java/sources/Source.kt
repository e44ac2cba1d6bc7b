package sources

/** Something that hands out values by kind. */
fun interface Source {
    fun read(kind: Int): Any?
}

/** A callback that reads one value of its [source] when run. */
class SourceCallback(@JvmField val source: Source?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = source?.read(kind)
}
