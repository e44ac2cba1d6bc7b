/*
 * Gson envelope whose single content field holds one ContentItem.
 */
package api.model

import com.google.gson.annotations.SerializedName

class ContentWrapper {
    @SerializedName("content")
    val content: ContentItem? = null
}
