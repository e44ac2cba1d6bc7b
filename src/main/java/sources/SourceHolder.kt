package sources

/** Holds a media source; DispatchHandler kind 2 names it by its class. */
interface SourceHolder {
    fun getSource(): Any
}
