package app.core2

/** A row of a multi-type news list that names its own view type. */
interface AdSourceType {
    val type: Int
}
