package sources

/** Lottie's JSON reader, as the float value parser reads from it. */
typealias ColorSource = com.airbnb.lottie.parser.moshi.JsonReader
