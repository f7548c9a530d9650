// Stand-in for the course's REST server, which cannot be had here. It answers the calls of the
// client (RestClient and TypeWriterController.renderHtml) with this project's own api classes.
//
// Start (from the project root, see README.md):
// mvn -q test-compile exec:exec -Dexec.classpathScope=test -Dmain.class=nl.pelvevel.typewriter.stubs.StubServerKt
// Settings (system properties, e.g. through JAVA_TOOL_OPTIONS): stub.port (8443), stub.http=true
// (plain HTTP instead of HTTPS), stub.host (loopback), stub.users (stubs/users.json).
package nl.pelvevel.typewriter.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Path
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import nl.pelvevel.typewriter.api.Activity
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.commands.Command
import nl.pelvevel.typewriter.api.json
import nl.pelvevel.typewriter.api.now

class StubServer private constructor(private val server: HttpServer, val store: UserStore, val https: Boolean) {

    val port: Int get() = server.address.port
    val baseUrl: String get() = "${if (https) "https" else "http"}://localhost:$port"

    fun stop() = server.stop(0)

    private class Session(val userId: UUID, val sessionId: UUID)

    private val sessions = ConcurrentHashMap<String, Session>()
    private val random = SecureRandom()

    companion object {
        const val VERSION = "TypeWriter server stand-in 2.0"

        /** Starts the stand-in; port 0 picks a free port. */
        fun start(
            port: Int = 0,
            https: Boolean = false,
            users: Path = Path.of(System.getProperty("stub.users", "stubs/users.json")),
            host: InetAddress = System.getProperty("stub.host")?.let(InetAddress::getByName)
                ?: InetAddress.getLoopbackAddress(),
        ): StubServer {
            val address = InetSocketAddress(host, port)
            val server = if (https) {
                HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(SelfSigned.sslContext()) }
            } else {
                HttpServer.create(address, 0)
            }
            server.executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
            val stub = StubServer(server, UserStore.load(users), https)
            server.createContext("/") { exchange -> stub.handle(exchange) }
            server.start()
            return stub
        }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            when {
                path.startsWith("/assets/") -> {
                    val page = Pages.example(path.removePrefix("/assets/")) ?: throw StubError(404, "Not found: $path")
                    send(exchange, 200, page, "text/html")
                }
                path == "/api/v2/login" -> login(exchange)
                path.startsWith("/api/v2/") -> api(exchange, path.removePrefix("/api/v2/").trimEnd('/'))
                else -> throw StubError(404, "Not found: $path")
            }
        } catch (e: StubError) {
            send(exchange, e.status, e.message ?: "")
        } catch (e: SerializationException) {
            send(exchange, 400, "Bad request: ${e.message}")
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, "Server error: $e")
        } finally {
            exchange.close()
        }
    }

    private fun login(exchange: HttpExchange) {
        requireMethod(exchange, "GET")
        val header = exchange.requestHeaders.getFirst("Authorization") ?: ""
        val credentials = header.takeIf { it.startsWith("Basic ") }
            ?.let { runCatching { String(Base64.getDecoder().decode(it.removePrefix("Basic ").trim())) }.getOrNull() }
        val user = credentials?.let { store.login(it.substringBefore(':'), it.substringAfter(':', "")) }
        if (user == null) {
            exchange.responseHeaders.add("WWW-Authenticate", "Basic realm=\"TypeWriter\"")
            throw StubError(401, "Invalid username or password")
        }
        val token = ByteArray(24).also(random::nextBytes).let(Base64.getUrlEncoder().withoutPadding()::encodeToString)
        val session = Session(user.id, UUID.randomUUID())
        sessions[token] = session
        record(exchange, session)
        send(exchange, 200, token)
    }

    private fun api(exchange: HttpExchange, path: String) {
        val token = exchange.requestHeaders.getFirst("Authorization")
            ?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
        val session = token?.let { sessions[it] }
        val me = session?.let { store.active(it.userId) }
        if (session == null || me == null) {
            exchange.responseHeaders.add("WWW-Authenticate", "Bearer")
            throw StubError(401, "Not logged in")
        }
        record(exchange, session)

        val parts = path.split('/')
        if (exchange.requestMethod == "POST" && path == "command") {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            store.apply(json.decodeFromString(PolymorphicSerializer(Command::class), body))
            return send(exchange, 200, "")
        }
        requireMethod(exchange, "GET")
        when {
            path == "version" -> send(exchange, 200, VERSION)
            path == "me" -> sendUser(exchange, me.withoutDraftMessages())
            path == "users/managed" -> sendUsers(exchange, store.managed(me))
            path == "users/deleted" -> sendUsers(exchange, store.deleted(me))
            parts.size == 2 && parts[0] == "users" -> sendUser(exchange, store.get(id(parts[1])))
            parts.size == 3 && parts[0] == "users" && parts[2] == "activity" ->
                send(exchange, 200, json.encodeToString(ListSerializer(Activity.serializer()), store.activity(id(parts[1]))), "application/json")
            parts.size == 3 && parts[0] == "users" && parts[2] == "certificate" -> {
                val user = store.get(id(parts[1]))
                val page = Pages.certificate(user) ?: throw StubError(404, "${user.principal.username} has no certificate")
                val name = "certificaat-" + user.principal.username.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".html"
                exchange.responseHeaders.add("Content-Disposition", "attachment; filename=\"$name\"")
                send(exchange, 200, page, "text/html")
            }
            parts.size == 5 && parts[0] == "users" && parts[2] == "messages" && parts[4] == "resendMail" -> {
                store.resendMail(id(parts[1]), id(parts[3]))
                send(exchange, 200, "De mail wordt opnieuw verstuurd.")
            }
            else -> throw StubError(404, "Not found: /api/v2/$path")
        }
    }

    private fun record(exchange: HttpExchange, session: Session) = store.record(
        Activity(
            dateTime = now(),
            userId = session.userId,
            sessionId = session.sessionId,
            remoteHost = exchange.remoteAddress.hostString,
            kind = if (exchange.requestMethod == "POST") Activity.Kind.Command else Activity.Kind.Query,
            description = "${exchange.requestMethod} ${exchange.requestURI.path}",
        )
    )

    private fun id(text: String): UUID =
        runCatching { UUID.fromString(text) }.getOrElse { throw StubError(404, "Unknown id $text") }

    private fun requireMethod(exchange: HttpExchange, method: String) {
        if (exchange.requestMethod != method) throw StubError(405, "Use $method")
    }

    private fun sendUser(exchange: HttpExchange, user: User) =
        send(exchange, 200, json.encodeToString(User.serializer(), user), "application/json")

    private fun sendUsers(exchange: HttpExchange, users: List<User>) =
        send(exchange, 200, json.encodeToString(ListSerializer(User.serializer()), users), "application/json")

    private fun send(exchange: HttpExchange, status: Int, body: String, type: String = "text/plain") {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }
}

fun main() {
    val port = System.getProperty("stub.port")?.toInt() ?: 8443
    val https = System.getProperty("stub.http") != "true"
    val server = StubServer.start(port, https)
    println("${StubServer.VERSION} listens on ${server.baseUrl} (Ctrl+C stops it)")
    CountDownLatch(1).await()
}
