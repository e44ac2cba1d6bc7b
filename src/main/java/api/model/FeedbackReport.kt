package api.model

import com.google.gson.annotations.SerializedName

/**
 * A feedback or rating report: its type, the text, the uploaded image paths, and for a rating the
 * rating text.
 */
class FeedbackReport(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("images")
    val images: Array<String>? = null,
    @SerializedName("report_text")
    val reportText: String = ""
)
