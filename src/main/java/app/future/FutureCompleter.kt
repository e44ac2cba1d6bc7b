package app.future

/** The completer of a camera future: completes it from callback code. */
typealias FutureCompleter = concurrent.Completer

/** Attaches a completer to the work that completes it, and returns a label of that work. */
interface AdSource {
    fun awaitCapture(completer: FutureCompleter): Any?
}
