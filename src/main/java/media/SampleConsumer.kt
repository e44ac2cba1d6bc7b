package media

/** Takes one item. */
interface SampleConsumer {
    fun accept(item: Any?)
}
