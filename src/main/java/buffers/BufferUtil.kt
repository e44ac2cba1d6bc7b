package buffers

import java.io.InputStream
import java.nio.ByteBuffer

/** ByteBuffer helpers for image readers that read one buffer several times. */
object BufferUtil {
    /** Puts the buffer back at its start (position 0) and returns it. */
    @JvmStatic
    fun rewind(buffer: ByteBuffer): ByteBuffer {
        buffer.position(0)
        return buffer
    }
}

/** Reads a ByteBuffer from its current position as a stream (mark/reset supported). */
class BufferInputStream(private val buffer: ByteBuffer) : InputStream() {
    private var markPosition = -1

    override fun available(): Int = buffer.remaining()

    override fun read(): Int = if (!buffer.hasRemaining()) -1 else buffer.get().toInt() and 0xFF

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (!buffer.hasRemaining()) return -1
        val count = minOf(len, buffer.remaining())
        buffer.get(b, off, count)
        return count
    }

    override fun markSupported(): Boolean = true

    @Synchronized
    override fun mark(readlimit: Int) {
        markPosition = buffer.position()
    }

    @Synchronized
    override fun reset() {
        if (markPosition == -1) throw java.io.IOException("Cannot reset to unset mark position")
        buffer.position(markPosition)
    }

    override fun skip(n: Long): Long {
        if (!buffer.hasRemaining()) return -1
        val count = minOf(n, buffer.remaining().toLong())
        buffer.position((buffer.position() + count).toInt())
        return count
    }
}
