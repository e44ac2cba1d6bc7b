package li

/**
 * An actor coroutine: [c] is the channel it reads its messages from, [a] its scope, [b] the step run
 * on each message and [d] the count of messages still to handle.
 */
interface s0_2 {
    val a: Any
    val b: Any
    val c: Any
    val d: Any
}
