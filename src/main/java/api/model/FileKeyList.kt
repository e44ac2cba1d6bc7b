/*
 * Gson wrapper listing FileKeyPath pairs; content defaults to an empty list.
 */
package api.model

import com.google.gson.annotations.SerializedName

class FileKeyList(
    @SerializedName("content")
    val content: List<FileKeyPath> = emptyList()
)
