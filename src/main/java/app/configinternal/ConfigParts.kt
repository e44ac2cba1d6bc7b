package app.configinternal

import java.net.HttpURLConnection
import java.net.URL

/** A fetched set of config values and when it was fetched. */
class ConfigSnapshot(@JvmField val values: Map<String, String>, @JvmField val fetchTime: Long)

/**
 * Opens the realtime config-update stream: its address, and the headers each connection carries
 * (installation id and auth token, API key, app package).
 */
class StreamConnectionHandler(
    @JvmField val url: String,
    @JvmField val apiKey: String,
    @JvmField val packageName: String,
) {
    fun streamUrl(): URL = URL(url)

    fun setRequestHeaders(connection: HttpURLConnection, installationId: String?, token: String?) {
        connection.doOutput = true
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token)
        connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        connection.setRequestProperty("X-Android-Package", packageName)
        connection.setRequestProperty("X-Google-GFE-Can-Retry", "yes")
        connection.setRequestProperty("X-Accept-Response-Streaming", "true")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept", "application/json")
        if (installationId != null) connection.setRequestProperty("X-Goog-Firebase-Installations-Id", installationId)
    }
}
