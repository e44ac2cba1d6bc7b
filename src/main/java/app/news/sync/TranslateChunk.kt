package app.news.sync

/**
 * One request of a list translation: the joined text, the items it holds and their positions in
 * the list; results are the translated parts, in item order, once the request answered.
 */
class TranslateChunk(
    val text: String,
    val items: ArrayList<String>,
    val positions: ArrayList<Int>,
) {
    var results: List<String>? = null
}
