package settings

/** The app's own ad load failure codes, reported with their names as messages. */
enum class AdErrorCode(val code: Int) {
    /** No ad object or no activity to load it on. */
    ERROR_LOAD_NULL(-10008),

    /** The ad unit already holds a loaded ad. */
    ERROR_LOAD_TWICE_ERROR(-10009)
}
