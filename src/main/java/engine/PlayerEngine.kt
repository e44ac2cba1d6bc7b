package engine

/** A player whose state is read on its own thread (DispatchHandler kind 1). */
interface PlayerEngine {
    /** Throws when called from another thread than the player's. */
    fun verifyThread()

    val state: EngineState
}

/** The player's current entries. */
interface EngineState {
    val entries: List<EngineEntry>
}

/** One entry of the player's list, known by its key (DispatchHandler kind 3). */
interface EngineEntry {
    val key: Any?
}
