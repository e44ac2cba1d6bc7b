package app.media3

import v2.s0_2

// Yields every event flag contained in these player events
fun s0_2.asSequence(): Sequence<Int> = sequence {
    // The size is read once. Flags are yielded lazily for indices 0 until size.
    val size = this@asSequence.a.b()
    for (i in 0 until size) {
        yield(this@asSequence.a.a(i))
    }
}
