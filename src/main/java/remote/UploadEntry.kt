package remote

/**
 * A speed-dial entry as the account's server copy holds it; AppUtils.toUploadRecord makes the
 * local navigation row from it. Absent values read as null.
 */
class UploadEntry {
    var title: String? = null
    var sort: Int? = null
    var url: String? = null
    var description: String? = null
    var category: String? = null
    var icon: String? = null
}
