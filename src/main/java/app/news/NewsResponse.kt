/*
 * Gson model for the "results" News list; toString leaves the list out.
 */
package app.news

import app.core2.News
import com.google.gson.annotations.SerializedName

data class NewsResponse(
    @SerializedName("results")
    private val results: List<News>
) {
    override fun toString(): String {
        return ""
    }
}
