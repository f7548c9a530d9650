/*
 * Reports a non-2xx reply with its URL, status code and response body.
 */
package nl.pelvevel.typewriter.app.client

import java.net.URL

class RestClientException(val url: URL, val responseCode: Int, val errorMessage: String, cause: Throwable? = null) :
    Exception("$url $responseCode $errorMessage", cause)
