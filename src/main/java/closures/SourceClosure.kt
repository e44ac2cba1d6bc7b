package closures

import sources.Source

/** Reads one value out of a [Source] when called; [kind] picks which. */
class SourceClosure(@JvmField val source: Source?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = source?.read(kind)
}
