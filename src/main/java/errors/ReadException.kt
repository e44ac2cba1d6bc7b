package errors

/** A failed read of animation JSON (Lottie's parsers throw IOException). */
typealias ReadException = java.io.IOException
