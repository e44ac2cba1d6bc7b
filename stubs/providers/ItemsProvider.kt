/*
 * Stand-in for kotlin-reflect's DFS.Neighbors: the next nodes of a walk; kotlin-reflect is not on the
 * build.
 */
package providers

interface ItemsProvider {
    fun getItems(item: Any?): Iterable<Any?>
}
