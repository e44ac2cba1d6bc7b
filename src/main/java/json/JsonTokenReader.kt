package json

/** Lottie's JSON reader under the name the colour parser reads it by. */
typealias JsonTokenReader = com.airbnb.lottie.parser.moshi.JsonReader
