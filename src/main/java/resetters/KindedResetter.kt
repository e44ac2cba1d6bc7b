package resetters

/** Resets an object before it goes back to its pool; kind 22 keeps lists as they are. */
class KindedResetter(@JvmField val kind: Int)
