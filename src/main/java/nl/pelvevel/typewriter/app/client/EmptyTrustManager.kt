/*
 * Both check methods return without throwing, which is how an X509TrustManager accepts a chain;
 * getAcceptedIssuers returns null rather than an array.
 */
package nl.pelvevel.typewriter.app.client

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Accepts every certificate; used when the API runs on localhost.
 */
@Suppress("CustomX509TrustManager", "TrustAllX509TrustManager")
class EmptyTrustManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {}

    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {}

    override fun getAcceptedIssuers(): Array<X509Certificate>? = null
}
