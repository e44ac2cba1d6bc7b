package app.listeners

/** The page a player controller reports its progress to (an app.player.PlayerPage). */
class ProgressHost(@JvmField val target: Any)
