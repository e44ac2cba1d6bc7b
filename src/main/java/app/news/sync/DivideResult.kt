/*
 * Holds divisions and their paragraph indexes, plus a result list that is assigned after
 * construction.
 */
package app.news.sync

internal class DivideResult(text: String, divide: ArrayList<*>, paraIndex: ArrayList<*>) {
    val divisions: List<*> = divide
    val paragraphIndexes: List<*> = paraIndex
    var resultText: List<*>? = null
}
