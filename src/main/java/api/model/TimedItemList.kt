/*
 * Gson result pairing a start_time with a list of IndexedItem.
 */
package api.model

import com.google.gson.annotations.SerializedName

class TimedItemList {
    @SerializedName("start_time")
    var startTime: Long? = null

    @SerializedName("list")
    var list: ArrayList<IndexedItem>? = null
}
