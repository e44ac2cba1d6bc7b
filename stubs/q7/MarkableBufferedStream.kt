/*
 * Stand-in for Glide's RecyclableBufferedInputStream as the bounds callback merged into
 * app.reward.RewardAdHandler uses it (Glide keeps these fields private): a buffered stream whose
 * mark limit is widened to its whole buffer once the image bounds were read.
 */
package q7

import java.io.BufferedInputStream
import java.io.InputStream

class MarkableBufferedStream(input: InputStream, size: Int) : BufferedInputStream(input, size) {
    /** The bytes buffered so far. */
    val buffer: ByteArray
        get() = buf

    /** How far the stream may read past its mark before the mark is dropped. */
    var markLimit: Int
        get() = marklimit
        set(value) {
            marklimit = value
        }
}
