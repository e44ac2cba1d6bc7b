/*
 * Gson pair of a file_key and its path, both defaulting to empty strings.
 */
package api.model

import com.google.gson.annotations.SerializedName

class FileKeyPath(
    @SerializedName("file_key")
    val fileKey: String = "",

    @SerializedName("path")
    val path: String = ""
)
