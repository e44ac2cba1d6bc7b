package sync

/**
 * Posted on the bus channel named after this class when a synced site entry arrives: [name] is
 * the site's registrable domain (lower case) and [value] the title to show on its home tab.
 */
class SyncStateEvent(@JvmField val name: String, @JvmField val value: Any?)
