/*
 * Gson response whose objects field lists NamedTimeItem entries.
 */
package api.model

import com.google.gson.annotations.SerializedName

class ObjectListResponse(
    @SerializedName("objects")
    val objects: ArrayList<NamedTimeItem>? = null
)
