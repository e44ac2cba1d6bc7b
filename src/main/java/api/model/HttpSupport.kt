package api.model

import app.lanvinia.Lazies
import lp.MediaType.Companion.toMediaType
import lp.RequestBody

object HttpSupport {
    /**
     * The ApiService is built once, on the first access to client.
     */
    private val clientLazy = Lazies.create {
        ApiServiceFactory.create()
    }

    val client: ApiService
        get() = clientLazy.getValue() as ApiService

    @Volatile
    var initialized = false

    fun emptyJsonBody(): RequestBody {
        val jsonMediaType = "application/json; charset=utf-8".toMediaType()
        return RequestBody.create(jsonMediaType, "{}")
    }
}
