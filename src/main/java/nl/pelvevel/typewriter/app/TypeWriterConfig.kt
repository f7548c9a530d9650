/*
 * Holds the server base URL and the application version. The base URL comes from the
 * TYPEWRITER_URL environment variable, or else the production entry, and can be reassigned. The
 * version is read lazily from version.properties, then from the manifest's implementation version,
 * and otherwise is an empty string.
 */
package nl.pelvevel.typewriter.app

import java.io.IOException
import java.net.URI
import java.util.Properties
import java.util.logging.Logger

object TypeWriterConfig {
    val environments = mapOf(
        "production" to "https://app.service.example",
        "test" to "https://test.service.example",
        "local" to "https://localhost:8443"
    )
    var baseUrl = URI(System.getenv("TYPEWRITER_URL") ?: environments.getValue("production"))

    val version: String by lazy {
        try {
            val props = Properties()
            TypeWriterApp::class.java.getResourceAsStream("/version.properties")?.use {
                props.load(it)
            }

            props.getProperty("version", TypeWriterApp::class.java.getPackage().implementationVersion) ?: ""
        } catch (e: IOException) {
            Logger.getAnonymousLogger().severe("Could not load version.properties file: ${e.message}")
            TypeWriterApp::class.java.getPackage().implementationVersion ?: ""
        }
    }
}
