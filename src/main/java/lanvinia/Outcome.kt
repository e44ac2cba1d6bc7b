package lanvinia

/** kotlin.Result's companion under the name the merged callbacks read it by. */
object Outcome {
    @JvmField
    val companion: Result.Companion = Result
}
