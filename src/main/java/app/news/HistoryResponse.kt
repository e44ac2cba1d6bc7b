/*
 * Page of news mapped by Gson: objects and token come from the JSON keys of the same names, while
 * hasMore is a plain field.
 */
package app.news

import app.core2.News
import com.google.gson.annotations.SerializedName

class HistoryResponse(
    @SerializedName("objects")
    var objects: List<News>,
) {

    @SerializedName("token")
    val token: String? = null

    @JvmField
    var hasMore: Boolean = false
    /**
     * Equality and hashCode use only objects and token, so two responses that differ only in
     * hasMore are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryResponse) return false

        if (objects != other.objects) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        var result = objects.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ""
    }
}
