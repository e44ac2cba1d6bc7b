package callbacks

/** A click action with no value. */
typealias Action = () -> Unit
