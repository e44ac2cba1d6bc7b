/*
 * Gson result pairing a start_time with a list of NamedTimeItem.
 */
package api.model

import com.google.gson.annotations.SerializedName

class TimedNamedList {
    @SerializedName("start_time")
    var startTime: Long? = null

    @SerializedName("list")
    var list: ArrayList<NamedTimeItem>? = null
}
