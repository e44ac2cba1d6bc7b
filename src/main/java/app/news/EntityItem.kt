/*
 * Wraps a News entity as a divider item reporting a count of zero.
 */
package app.news

import app.core2.News

class EntityItem(val entity: News) : DividerItem() {
    override fun count(): Int = 0
}
