package app.dialog.listener

import app.net.CallFactory
import app.dialog.listener.HttpCall
import app.billing2.HttpClient
import app.size.SizeChooser
import lp.h0_2
import lp.i0_2

/**
 * Implements CallFactory: creates the HttpCall for a url.
 */
class HttpCallFactory : CallFactory {

    /**
     * Size urls get a client from HttpClient. Every other url gets a new client on each call, and
     * that client's interceptor answers the guide video locally.
     */
    override fun create(url: String): HttpCall {
        if (SizeChooser.isSizeUrl(url)) {
            val client = HttpClient.createClient()
            return ClientHttpCall(client, url)
        }

        // client that serves the guide video from the local assets
        val builder = h0_2()
        builder.a(NavigationConfig())

        val client = i0_2(builder)

        return ClientHttpCall(client, url)
    }
}
