package common

/** Handles a list's items from a [source] (an ItemSource, mode 0) or a group (an ItemGroup, mode 1). */
class ItemHandler(@JvmField val source: Any, @JvmField val mode: Int)
