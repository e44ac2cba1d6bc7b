/*
 * Groups the location, request and response of one XHR with its duration and type. T carries the
 * response content type through to XhrResponseModel.
 */
package net.branovo

import com.google.gson.annotations.SerializedName

/**
 * XHR 资源模型
 */
data class XhrResourceModel<T>(
    @SerializedName("location")
    val location: XhrLocationModel,
    @SerializedName("request")
    val request: XhrRequestModel,
    @SerializedName("response")
    val response: XhrResponseModel<T>,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("type")
    val type: String) {
    /**
     * Prints the nested models through their own toString overrides under the XHRResourceModel
     * label.
     */
    override fun toString(): String =
        "XHRResourceModel(location=$location, request=$request, response=$response, duration=$duration, type=$type)"
}
