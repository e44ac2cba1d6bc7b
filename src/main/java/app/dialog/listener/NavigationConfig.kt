package app.dialog.listener

import android.net.Uri
import android.os.SystemClock
import app.state.TabManager
import lp.b0_2
import lp.c0_2
import lp.j0_2
import lp.q0_2
import lp.r0_2
import lp.u0_2

/**
 * Request interceptor that answers requests for the bundled guide video
 * from the local asset loader; every other request goes on down the chain.
 */
class NavigationConfig : c0_2 {

    override fun intercept(chain: b0_2): r0_2 {
        val c = chain as rp.f_2
        val request = c.e
        val url = request.a
        val uri = Uri.parse(url.i)

        // Only urls containing the app assets host are examined. Everything else goes straight on
        // down the chain.
        if (url.i.contains("appassets.androidplatform.net")) {
            val res = TabManager.assetLoader.a(uri)
            val path = uri.path
            if (res != null && path != null) {
                try {
                    // Only the guide video path is answered locally. Other asset paths, a null
                    // loader result or a null path fall through to the network.
                    if ("/assets/guide/assets/guide.mp4" == path) {
                        // wait a second before serving the guide video
                        SystemClock.sleep(1000)

                        val stream = res.data!!
                        val buffer = aq.p_2.d(aq.p_2.B(stream))
                        // Content-Length comes from available(), the byte count the stream reports
                        // as readable without blocking.
                        val contentLength = stream.available().toLong()

                        val mtype = res.mimeType?.let { ko.i_2.k(it) }
                        val body = u0_2.a(buffer, mtype, contentLength)

                        val builder = q0_2()
                        builder.a = c.e
                        builder.b = j0_2.HTTP_2
                        builder.c = 200
                        builder.d = "success"

                        // The header is fixed to video/mp4, while the body takes the loader's mime
                        // type when one is given.
                        val headers = builder.f
                        oo.a_2.d("Content-Type")
                        oo.a_2.e("video/mp4", "Content-Type")
                        headers.f("Content-Type")
                        headers.c("Content-Type", "video/mp4")

                        val length = contentLength.toString()
                        oo.a_2.d("Content-Length")
                        oo.a_2.e(length, "Content-Length")
                        headers.f("Content-Length")
                        headers.c("Content-Length", length)

                        builder.g = body
                        return builder.a()
                    }
                } catch (t: Throwable) {
                    // fall through to the network request
                }
            }
        }

        return c.b(request)
    }
}
