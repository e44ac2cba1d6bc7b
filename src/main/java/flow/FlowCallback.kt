package flow

/** A failure handed on by a flow step; the step's handler rethrows it to its caller. */
typealias FlowException = Throwable

/** Handler of a failed flow step. */
interface FlowCallback {
    fun throwUnchecked(error: FlowException): Any?
}
