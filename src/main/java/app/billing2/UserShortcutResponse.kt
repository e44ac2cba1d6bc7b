/*
 * Gson model whose nullable list holds the user's shortcut bookmark resource items.
 */
package app.billing2

import com.google.gson.annotations.SerializedName
import net.branovo.ResourceItem

class UserShortcutResponse {
    @SerializedName("user_shortcut_bookmark_objects")
    val bookmarkObjects: List<ResourceItem>? = null
}
