/*
 * Gson model of a page location sent with an XHR record, with one field for each location property
 * named in the annotations.
 */
package net.branovo

import com.google.gson.annotations.SerializedName

data class XhrLocationModel(
    @SerializedName("ancestorOrigins")
    val ancestorOrigins: Any,
    @SerializedName("hash")
    val hash: String,
    @SerializedName("host")
    val host: String,
    @SerializedName("hostname")
    val hostname: String,
    @SerializedName("href")
    val href: String,
    @SerializedName("origin")
    val origin: String,
    @SerializedName("pathname")
    val pathname: String,
    @SerializedName("port")
    val port: String,
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("search")
    val search: String
) {
    /**
     * Replaces the data class default so that the label reads XHRLocationModel. ancestorOrigins is
     * typed Any and prints through its own toString.
     */
    override fun toString(): String =
        "XHRLocationModel(ancestorOrigins=$ancestorOrigins, hash=$hash, host=$host, hostname=$hostname, " +
            "href=$href, origin=$origin, pathname=$pathname, port=$port, protocol=$protocol, search=$search)"
}
