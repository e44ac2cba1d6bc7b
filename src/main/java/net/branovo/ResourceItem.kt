/*
 * Gson model of one resource entry. Each field maps to the JSON key in its annotation, and absent
 * keys keep the initial values.
 */
package net.branovo

import com.google.gson.annotations.SerializedName

class ResourceItem {
    @SerializedName("id")
    val id: String = ""

    @SerializedName("name")
    val name: String = ""

    @SerializedName("icon_url")
    val iconUrl: String = ""

    @SerializedName("url")
    val url: String = ""

    @SerializedName("desc")
    val desc: String = "1"
}
