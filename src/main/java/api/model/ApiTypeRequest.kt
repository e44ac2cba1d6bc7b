/*
 * Gson request body carrying one api_type integer, which defaults to 0.
 */
package api.model

import com.google.gson.annotations.SerializedName

class ApiTypeRequest(
    @SerializedName("api_type")
    var apiType: Int? = 0
)
