/*
 * OkHttp interceptor that answers the guide video request from the app's asset loader instead of
 * the network. Requests whose url contains appassets.androidplatform.net go to
 * TabManager.assetLoader. When the loader returns a response and the path is exactly
 * /assets/guide/assets/guide.mp4, a 200 response with a video/mp4 body is built from the asset
 * stream. Every other case, including any exception while building, falls through to
 * chain.proceed.
 */
package app.dialog.listener

import android.net.Uri
import android.os.SystemClock
import app.state.TabManager
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source

/**
 * Request interceptor that answers requests for the bundled guide video
 * from the local asset loader; every other request goes on down the chain.
 */
class NavigationConfig : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val c = chain
        val request = c.request()
        val url = request.url
        val uri = Uri.parse(url.toString())

        // Only the host substring is checked here; for the guide path, a successful build means
        // the request never reaches the network.
        if (url.toString().contains("appassets.androidplatform.net")) {
            val res = TabManager.assetLoader.shouldInterceptRequest(uri)
            val path = uri.path
            if (res != null && path != null) {
                try {
                    if ("/assets/guide/assets/guide.mp4" == path) {
                        // wait a second before serving the guide video
                        SystemClock.sleep(1000)

                        val stream = res.data!!
                        val buffer = stream.source().buffer()
                        // The value from available() serves as both the body length and the
                        // Content-Length header.
                        val contentLength = stream.available().toLong()

                        val mtype = res.mimeType?.toMediaTypeOrNull()
                        val body = buffer.asResponseBody(mtype, contentLength)

                        val builder = Response.Builder()
                        builder.request(c.request())
                        // The built response carries the original request and a fixed HTTP_2
                        // protocol, since no connection was made.
                        builder.protocol(Protocol.HTTP_2)
                        builder.code(200)
                        builder.message("success")

                        val headers = builder
                        headers.header("Content-Type", "video/mp4")

                        val length = contentLength.toString()
                        headers.header("Content-Length", length)

                        builder.body(body)
                        return builder.build()
                    }
                    // For other asset paths, the loader's stream is closed before the request goes
                    // on down the chain.
                    res.data?.close()
                } catch (t: Throwable) {
                    // fall through to the network request
                }
            }
        }

        return c.proceed(request)
    }
}
