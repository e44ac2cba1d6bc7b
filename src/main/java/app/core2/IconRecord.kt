package app.core2

/**
 * One row of the icon_list table: the saved icon (iconUrl, a file uri) of a site (url, the lower
 * case host), its pixel size and where it came from (type).
 */
class IconRecord {
    var id: Int = 0
    var type: Int = 0
    var iconUrl: String? = null
    var url: String? = null
    var size: Int? = null

    /** The site the icon belongs to (the url column). */
    var name: String?
        get() = url
        set(value) {
            url = value
        }

    /** The icon file's uri (the iconUrl column). */
    var uri: String?
        get() = iconUrl
        set(value) {
            iconUrl = value
        }

    /** The icon file's uri (the iconUrl column). */
    val path: String?
        get() = iconUrl
}
