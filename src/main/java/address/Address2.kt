package address

/** Something recorded as one annotation of a report's metadata. */
interface Address2 {
    fun toAnnotation(): Annotation
}
