// Stand-in for the course's REST server, which cannot be had here: the self-signed certificate it
// serves HTTPS with, made at start by the running JDK's keytool.
package nl.pelvevel.typewriter.stubs

import java.nio.file.Files
import java.nio.file.Path
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object SelfSigned {

    /** A TLS context with a fresh key pair and certificate for localhost. */
    fun sslContext(): SSLContext {
        val password = "typewriter".toCharArray()
        val directory = Files.createTempDirectory("typewriter-stub")
        val keystore = directory.resolve("stub.p12")
        try {
            val keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString()
            val process = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "365", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keystore.toString(),
                "-storepass", String(password), "-keypass", String(password),
            ).redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().readText()
            check(process.waitFor() == 0) { "keytool failed: $output" }

            val keys = KeyStore.getInstance("PKCS12")
            Files.newInputStream(keystore).use { keys.load(it, password) }
            val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            managers.init(keys, password)
            return SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
        } finally {
            Files.deleteIfExists(keystore)
            Files.deleteIfExists(directory)
        }
    }
}
