package nl.pelvevel.typewriter

import java.net.URI
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import nl.pelvevel.typewriter.app.TypeWriterApp
import nl.pelvevel.typewriter.app.TypeWriterConfig
import nl.pelvevel.typewriter.stubs.StubServer
import org.testfx.api.FxToolkit
import sun.net.www.protocol.css.Handler

/**
 * Shared test fixture: starts the stand-in for the course's REST server (stubs/) once per JVM, on
 * a free port with plain HTTP, points [TypeWriterConfig.baseUrl] at it and starts the JavaFX
 * platform (controllers use Platform.runLater).
 *
 * Call [start] before anything touches RestClient: it sets user.home to a temporary folder first,
 * because RestClient downloads certificates into ~/Downloads.
 */
object TestServer {
    val downloads: Path
    val server: StubServer
    val baseUrl: URI

    init {
        val home = Files.createTempDirectory("typewriter-home")
        downloads = Files.createDirectories(home.resolve("Downloads"))
        System.setProperty("user.home", home.toString())

        server = StubServer.start(port = 0, https = false)
        baseUrl = URI(server.baseUrl)
        TypeWriterConfig.baseUrl = baseUrl

        // TornadoFX leaves its css: URL handler out when it finds OSGi classes, as on the test
        // class path; its stylesheets (InternalWindow's among them) need it.
        URL.setURLStreamHandlerFactory(Handler.HandlerFactory())
        // Through TestFX, so the screen tests share the one JavaFX platform.
        FxToolkit.registerPrimaryStage()
    }

    fun start(): StubServer = server

    /** The program itself, started once on TestFX's primary stage; tests leave it on the home page. */
    val program by lazy { FxToolkit.setupApplication { TypeWriterApp() } }
}
