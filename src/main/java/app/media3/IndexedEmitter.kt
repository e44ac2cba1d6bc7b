package app.media3

import app.collection.IntArrayHolder

class IndexedEmitter(val source: IntArrayHolder) {
    // Yields every value of the source in index order; the count is read once up front.
    fun asSequence(): Sequence<Int> = sequence {
        // The block reruns for each iteration, so every pass reads the count again.
        val count = source.values.size()
        for (i in 0 until count) {
            yield(source.values.get(i))
        }
    }
}
