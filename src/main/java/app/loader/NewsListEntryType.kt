package app.loader

/** The loader that loads nothing of its own: a model passes through unchanged. One shared instance. */
class NewsListEntryType private constructor() : ConfigResult {
    /** The model itself is the loaded data. */
    fun load(model: Any?): Any? = model

    companion object {
        @JvmField
        val instance = NewsListEntryType()
    }
}
