package app.core2

import com.google.gson.annotations.SerializedName

/**
 * A news tab of the home feed: its order id, the channel (news category) it shows, its title and
 * its sort weight. Channel 99999 is the notify tab, channel 0 the recommended (home) tab.
 */
class TabItem(
    @SerializedName("id") val id: Long,
    @SerializedName("channel_id") val channelId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("sort") val sort: Int
) {
    /** The news category the tab requests (its channel). */
    val categoryId: Long
        get() = channelId

    /** The channel id, as the saved-tab filter reads it. */
    val realCategoryId: Long
        get() = channelId

    /** The tab's title, as the home tab strip shows it. */
    val title: String
        get() = name
}
