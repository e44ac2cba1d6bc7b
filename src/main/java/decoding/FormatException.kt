package decoding

/** The data read does not have the expected format. */
class FormatException(message: String? = null) : Exception(message) {
    companion object {
        @JvmStatic
        fun getInstance(): FormatException = FormatException()
    }
}
