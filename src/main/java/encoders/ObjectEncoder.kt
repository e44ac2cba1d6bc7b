package encoders

import encoding.EncoderContext

/** Writes one object through the context. */
fun interface ObjectEncoder {
    @Throws(java.io.IOException::class)
    fun encode(obj: Any?, context: EncoderContext)
}

/** No encoder can write the object. */
class EncodingException(message: String) : java.io.IOException(message)
