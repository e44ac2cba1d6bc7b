package app.media3

import app.core2.MediaFile
import app.core2.Versioned

/**
 * Group header. Code 1 selects the header view type, and count starts at 0.
 */
class FileHeaderItem(
    val name: String,
    val path: String,
    val childs: ArrayList<MediaFile>
) :
    Versioned {
    override fun getCode(): Int = 1
    var count = 0
    var selected = false

    /** Whether the folder's files are listed under the header; while false they wait in [children] (ActionHandler case 13 toggles it). */
    var expanded = false

    /** The files in the folder. */
    val children: ArrayList<MediaFile> get() = childs

    val files: ArrayList<MediaFile> get() = childs
}
