/*
 * News list entry carrying text; count() returns the fixed view type 2.
 */
package app.news

class TextItem(val text: String) : NewsBase() {
    val viewType: Int = 2
    override fun count(): Int = viewType
}
