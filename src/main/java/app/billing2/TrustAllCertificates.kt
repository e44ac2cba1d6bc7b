/*
 * Implements X509TrustManager purely by delegation. Each check, and the accepted-issuer list,
 * comes from the first X509TrustManager of the default TrustManagerFactory, and rejection surfaces
 * as whatever exception that manager throws.
 */
package app.billing2

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class TrustAllCertificates(private val mode: Int = 0) : X509TrustManager {

    // Certificate checks go to the platform's default trust store.
    private val platformTrustManager: X509TrustManager by lazy {
        // Built on first use under Kotlin's default synchronized lazy. init with a null KeyStore
        // selects the platform's default store, and first() throws if the factory yields no
        // X509TrustManager.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return platformTrustManager.acceptedIssuers
    }
}
