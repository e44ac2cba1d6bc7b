package util

import java.security.MessageDigest

/**
 * Hashes of text used as lookup keys.
 */
object HashUtils {

    /** The MD5 of [text] (UTF-8) as 32 lower-case hex digits. */
    @JvmStatic
    fun hash(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(32)
        for (b in digest) {
            val v = b.toInt() and 0xff
            if (v < 16) sb.append('0')
            sb.append(Integer.toHexString(v))
        }
        return sb.toString()
    }
}
