package app.history.storage

import com.google.gson.annotations.SerializedName

/**
 * Gson model holding a source's type, domain and name.
 */
class SourceInfo {
    /**
     * Gson fills these by key; absent keys keep type 0 and null domain and name.
     */
    @SerializedName("type")
    private var type: Int? = 0

    @SerializedName("domain")
    private var domain: String? = null

    @SerializedName("name")
    private var name: String? = null

    fun getDomain(): String? {
        return domain
    }

    fun getName(): String? {
        return name
    }
}
