package ro

/** A flow step holding its undelivered-element handler [u]. */
interface e_2 {
    val u: Any?
}
