package app.media3

import androidx.media3.common.Player

// Yields every event flag contained in these player events
fun Player.Events.asSequence(): Sequence<Int> = sequence {
    // The size is read once. Flags are yielded lazily for indices 0 until size.
    val size = this@asSequence.size()
    for (i in 0 until size) {
        yield(this@asSequence.get(i))
    }
}
