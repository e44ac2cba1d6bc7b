package app.guard

/** A section run under the store's guard (one at a time). */
interface GuardedSection {
    fun execute(): Any?
}
