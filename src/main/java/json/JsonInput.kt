package json

/** Lottie's JSON reader, which its value parsers read from. */
typealias JsonInput = com.airbnb.lottie.parser.moshi.JsonReader
