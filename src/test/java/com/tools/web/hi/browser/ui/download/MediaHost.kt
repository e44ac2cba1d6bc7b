package com.tools.web.hi.browser.ui.download

import app.download2.DownloadHelper
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/** A local media host for the download tests, started: each path answers [body] of it (a HEAD, its length). */
fun mediaHost(body: (path: String) -> ByteArray): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { ex ->
        val bytes = body(ex.requestURI.path)
        if (ex.requestMethod == "HEAD") {
            ex.responseHeaders.set("Content-Length", bytes.size.toString()); ex.sendResponseHeaders(200, -1); ex.close()
        } else {
            ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
        }
    }
    start()
}

/** An HLS stream of two segments (any .m3u8 path is its playlist; any other path, a segment of four TS packets). */
val twoSegmentHls: (String) -> ByteArray = { path ->
    if (path.endsWith(".m3u8"))
        "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\nseg0.ts\n#EXTINF:2.0,\nseg1.ts\n#EXT-X-ENDLIST\n".toByteArray()
    else ByteArray(188 * 4) { if (it % 188 == 0) 0x47 else 0 }
}

/** The folder of the HLS download of [url] named [name]: the download's own, its name and the hash of its address. */
fun hlsFolder(name: String, url: String) = File(DownloadHelper.downloadDir, name + "_" + url.hashCode().toString(16))
