/*
 * News list title entry whose count() always returns zero.
 */
package app.news

class TitleItem(title: String) : NewsBase() {
    val title: CharSequence = title
    override fun count(): Int = 0
}
