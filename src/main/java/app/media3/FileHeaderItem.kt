package app.media3

import app.core2.Versioned

/**
 * Group header. Code 1 selects the header view type, and count starts at 0.
 */
class FileHeaderItem(
    val name: String,
    val path: String,
    val childs: ArrayList<Versioned>
) :
    Versioned {
    override val code: Int = 1
    var count = 0
    var selected = false
}
