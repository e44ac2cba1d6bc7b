package caption

/** Annotation text (e.g. ruby) set over or under the spanned text at [position]. */
class AnnotationSpan(@JvmField val text: String, @JvmField val position: Int) {
    companion object {
        const val KEY_TEXT = "0"
        const val KEY_POSITION = "1"
    }
}
