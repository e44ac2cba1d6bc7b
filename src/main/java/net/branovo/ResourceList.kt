/*
 * Gson wrapper whose list stays null when the JSON has no "list" key.
 */
package net.branovo

import com.google.gson.annotations.SerializedName

class ResourceList {
    @SerializedName("list")
    val list: List<ResourceItem>? = null
}
