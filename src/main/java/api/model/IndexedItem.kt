/*
 * Gson model of a listed item with an id, name, icon URL, url, description and an integer index.
 * Every field is nullable and starts as null.
 */
package api.model

import com.google.gson.annotations.SerializedName

class IndexedItem {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon_url")
    var iconUrl: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("index")
    var index: Int? = null
}
