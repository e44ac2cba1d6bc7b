package li

/** An actor coroutine: [c] is the channel it reads its messages from. */
interface s0_2 {
    val c: Any
}
