/*
 * Starts the TornadoFX application with HomeView as its main view and the TypeWriter stylesheet.
 * The companion object runs once, when the class loads, and sets up logging, the default locale,
 * Bouncy Castle and shared logging context values. start() stores the client IP in that context,
 * opens the window maximized and adds a key shortcut to the configuration form. stop() closes the
 * user controller and then ends the process.
 */
package nl.pelvevel.typewriter.app

import java.io.IOException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.security.Security
import java.util.Locale
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.Logger

import javafx.scene.input.KeyCode
import javafx.scene.input.KeyEvent
import javafx.stage.Stage

import nl.pelvevel.typewriter.app.controller.UserController
import nl.pelvevel.typewriter.app.logging.StaticLoggingContextMap
import nl.pelvevel.typewriter.app.view.HomeView

import org.bouncycastle.jce.provider.BouncyCastleProvider

import tornadofx.App

class TypeWriterApp : App(
    image("icon128.png"),
    HomeView::class, TypeWriterStylesheet::class
) {

    companion object {
        /**
         * Runs before any instance exists, so logging, locale and context are set before start()
         * is called.
         */
        init {
            try {
                val loggingConfig = TypeWriterApp::class.java.getResourceAsStream("/logging.properties")
                LogManager.getLogManager().readConfiguration(loggingConfig)
            } catch (e: IOException) {
                Logger.getAnonymousLogger().severe("Could not load logging.properties file: ${e.message}")
            }

            Locale.setDefault(dutchLocale)
            // Position 1 puts Bouncy Castle ahead of the built-in providers for algorithm lookups
            // that name no provider.
            Security.insertProviderAt(BouncyCastleProvider(), 1)

            StaticLoggingContextMap.put("typewriter.application", "typewriter2")
            StaticLoggingContextMap.put("typewriter.version", TypeWriterConfig.version)

            // Copies each system property whose name starts with "os", such as os.name, into the
            // logging context.
            System.getProperties().stringPropertyNames().filter { it.startsWith("os") }.forEach {
                StaticLoggingContextMap.put(it, System.getProperty(it))
            }

        }
    }

    private val logger : Logger = Logger.getLogger(javaClass.name)
    private val userController: UserController by inject()

    override fun start(stage: Stage) {
        // Blocks on a network call before the window shows, and failures are only logged.
        determineClientIP()
        logger.info("Starting TypeWriter")
        stage.isMaximized = true
        super.start(stage)

        // Alt+Meta+C opens the configuration form
        stage.addEventHandler(KeyEvent.KEY_PRESSED) {
            if (it.isAltDown && it.isMetaDown && it.code == KeyCode.C) {
                openDialog(TypeWriterConfigForm)
            }
        }


    }

    override fun stop() {
        userController.close()
        super.stop()
        // Ends the JVM even if non-daemon threads are still running.
        System.exit(0)
    }

    private fun determineClientIP() {
        try {
            val request = HttpRequest.newBuilder(URI("http://api.ipify.org")).build()
            val response: HttpResponse<String> = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
            val regex = """\d+\.\d+\.\d+\.\d+""".toRegex()
            // Takes the first dotted four-number match in the body, and stores an empty string
            // when there is none.
            val clientIP = regex.find(response.body())?.value
            logger.info("Found client IP: $clientIP")
            StaticLoggingContextMap.put("clientip", clientIP.orEmpty())
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to determine client IP", e)
        }
    }

}
