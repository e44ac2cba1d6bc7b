package encoding

import encoders.ObjectEncoder
import java.io.OutputStream

/** Where encoders write: the stream, the encoders by class (objects and plain values) and the fallback encoder. */
class EncoderContext(
    @JvmField val stream: OutputStream,
    @JvmField val objectEncoders: Map<*, *>,
    @JvmField val valueEncoders: Map<*, *>,
    @JvmField val fallbackEncoder: ObjectEncoder,
)
