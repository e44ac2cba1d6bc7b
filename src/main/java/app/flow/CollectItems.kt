package app.flow

/**
 * What a [BookmarkType] collects into: for each element of [collection] it adds a suspending
 * action to [continuations], which the caller then runs one after another.
 */
class CollectItems(
    @JvmField val collection: List<*>,
    @JvmField val continuations: MutableList<suspend () -> Unit>,
)

/** Turns the elements of a collection into suspending actions. */
fun interface BookmarkType {
    suspend fun collect(items: CollectItems)
}
