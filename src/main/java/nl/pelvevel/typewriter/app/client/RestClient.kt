/*
 * Talks to the HTTP API through one shared HttpClient: connect logs in and stores the bearer token
 * that later requests send. Commands pass through an in-memory queue of JSON strings guarded by
 * lock, drained in order by queueCommand and by a five-second scheduled task; a command that fails
 * on the network goes back to the head for retry. Reads and certificate downloads go straight to
 * the server and throw RestClientException on any non-2xx status.
 */
package nl.pelvevel.typewriter.app.client

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpRequest.BodyPublishers
import java.net.http.HttpResponse
import java.net.http.HttpResponse.BodyHandlers
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardOpenOption.CREATE
import java.nio.file.StandardOpenOption.WRITE
import java.util.Base64
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import nl.pelvevel.typewriter.api.Activity
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.commands.Command
import nl.pelvevel.typewriter.api.json
import nl.pelvevel.typewriter.app.TypeWriterConfig

object RestClient {
    /**
     * Serialized command JSON, oldest first; read and changed only while holding lock.
     */
    private val queue: LinkedList<String> = LinkedList()
    private val lock = Object()
    private val logger = Logger.getLogger(RestClient::class.java.name)
    /**
     * Threads are named RestClient-0, RestClient-1 and so on, and are daemons so they do not keep
     * the JVM running.
     */
    private val threadFactory = CustomThreadFactory(RestClient::class.java.simpleName + "-%d", true)
    private val executor = Executors.newSingleThreadScheduledExecutor(threadFactory)
    // A local API may use a self-signed certificate, so every certificate and host name is accepted there
    private val sslContext: SSLContext =
        if (apiUrl.host == "localhost") {
            SSLContext.getInstance("TLS").also { context ->
                context.init(null, arrayOf<TrustManager>(EmptyTrustManager()), null)
                SSLContext.setDefault(context)
                HttpsURLConnection.setDefaultHostnameVerifier { _, _ -> true }
            }
        } else {
            SSLContext.getDefault()
        }
    private val client = HttpClient.newBuilder().sslContext(sslContext).build()
    private val downloadsDirectory: Path = Path.of(System.getProperty("user.home"), "Downloads")
    /**
     * Full Authorization header value: Basic credentials only for the login call, then the Bearer
     * token that call returns.
     */
    private var authorization: String = ""
    private var future: ScheduledFuture<*>? = null
    private var gcFuture: ScheduledFuture<*>? = null

    /**
     * Rebuilt from the configured base URL on each access; the trailing slash matters, since
     * URL(apiUrl, "version") resolves to .../api/v2/version, while without it the segment v2 would
     * be replaced.
     */
    private val apiUrl: URL
        get() = URL("${TypeWriterConfig.baseUrl}/api/v2/")
    private val versionUrl: URL
        get() = URL(apiUrl, "version")
    private val loginUrl: URL
        get() = URL(apiUrl, "login")
    private val meUrl: URL
        get() = URL(apiUrl, "me")
    private val commandUrl: URL
        get() = URL(apiUrl, "command")
    /**
     * Also ends with a slash, so relative paths such as "managed" or "<id>/activity" resolve
     * beneath users/.
     */
    private val usersUrl: URL
        get() = URL(apiUrl, "users/")
    private val managedUsersUrl: URL
        get() = URL(usersUrl, "managed")
    private val deletedUsersUrl: URL
        get() = URL(usersUrl, "deleted")

    /**
     * If login or me throws, no drain runs and nothing is scheduled; otherwise queued commands are
     * sent once on the caller's thread, then every five seconds after a first five-second delay.
     */
    fun connect(username: String, password: String): User {
        val token = "$username:$password"
        authorization = "Basic ${Base64.getEncoder().encodeToString(token.toByteArray())}"
        authorization = "Bearer ${login()}"
        return me().also {
            drainQueueAndSend()
            future = executor.scheduleWithFixedDelay(::drainQueueAndSend, 5, 5, TimeUnit.SECONDS)
        }
    }

    fun disconnect() {
        // Taking lock makes this wait for a drain in progress, and cancel(false) does not
        // interrupt a running task.
        synchronized(lock) {
            future?.cancel(false)
            future = null
            gcFuture?.cancel(false)
            gcFuture = null
        }
    }

    fun version(): String = exchange(versionUrl)

    fun login(): String = exchange(loginUrl)

    fun me(): User = json.decodeFromString(exchange(meUrl))

    fun managedUsers(): List<User> = json.decodeFromString(ListSerializer(User.serializer()), exchange(managedUsersUrl))

    fun deletedUsers(): List<User> = json.decodeFromString(ListSerializer(User.serializer()), exchange(deletedUsersUrl))

    fun activity(userId: UUID): List<Activity> =
        json.decodeFromString(ListSerializer(Activity.serializer()), exchange(URL(usersUrl, "$userId/activity")))

    /**
     * Saved under ~/Downloads with the file name from the response's Content-Disposition header,
     * as BodyHandlers.ofFileDownload does.
     */
    fun certificate(userId: UUID): Path = downloadFile(URL(usersUrl, "$userId/certificate"))

    fun resendMail(userId: UUID, messageId: UUID): String = exchange(URL(usersUrl, "$userId/messages/$messageId/resendMail"))

    fun get(userId: UUID): User = json.decodeFromString(exchange(URL(usersUrl, userId.toString())))

    fun close() {
        disconnect()
        // shutdown lets an already running drain finish but accepts no new tasks.
        executor.shutdown()
    }

    fun queueCommand(command: Command) {
        logger.info("Queueing command: $command")
        synchronized(lock) {
            // PolymorphicSerializer writes the concrete Command subtype into the JSON.
            queue.offer(json.encodeToString(PolymorphicSerializer(Command::class), command))
        }

        // Sends on the caller's thread, which blocks while earlier queued commands go out ahead of
        // this one.
        drainQueueAndSend()
    }

    /**
     * Skips the queue: sent immediately, and any failure reaches the caller.
     */
    fun postCommand(command: Command) {
        logger.info("Sending command: $command")
        postCommand(json.encodeToString(PolymorphicSerializer(Command::class), command))
    }

    private fun drainQueueAndSend() {
        // Stops when the queue is empty or a send fails; with [A, B, C], A is sent, B times out
        // and is put back, leaving [B, C] for the next run.
        synchronized(lock) {
            do {
                val content = queue.poll() ?: return
            } while (tryPostCommand(content))
        }
    }

    private fun postCommand(content: String) {
        exchange(commandUrl, content)
        logger.info("Send command: $content")
    }

    // Returns false when the command could not be sent and was put back at the head of the queue,
    // so it is sent again before the commands queued after it
    private fun tryPostCommand(content: String): Boolean =
        try {
            postCommand(content)
            true
        } catch (e: UnknownHostException) {
            logger.log(Level.WARNING, "Failed to send command: $content", e)
            queue.addFirst(content)
            false
        } catch (e: ConnectException) {
            logger.log(Level.WARNING, "Failed to send command: $content", e)
            queue.addFirst(content)
            false
        } catch (e: SocketTimeoutException) {
            logger.log(Level.WARNING, "Failed to send command: $content", e)
            queue.addFirst(content)
            false
        } catch (e: RestClientException) {
            logger.log(Level.SEVERE, "Failed to send command: $content", e)
            true
        } catch (e: Exception) {
            // Any other failure, such as an interrupted send, is requeued like a network error.
            logger.log(Level.SEVERE, "Failed to send command: $content", e)
            queue.addFirst(content)
            false
        }

    /**
     * GET when content is null, otherwise a JSON POST; any 2xx status returns the body, so 204
     * gives an empty string, and I/O errors from send propagate unchanged.
     */
    private fun exchange(url: URL, content: String? = null): String {
        val builder = HttpRequest.newBuilder(url.toURI())
            .header("Accept", "application/json")
            .header("Authorization", authorization)

        if (content != null) {
            builder.POST(BodyPublishers.ofString(content)).header("Content-Type", "application/json")
        } else {
            builder.GET()
        }
        val request = builder.build()
        val response: HttpResponse<String> = client.send(request, BodyHandlers.ofString())
        val statusCode = response.statusCode()
        return if (statusCode in 200..<300) {
            response.body()
        } else {
            throw RestClientException(url, statusCode, response.body() ?: "")
        }
    }

    private fun downloadFile(url: URL): Path {
        // ofFileDownload needs the target directory to exist.
        Files.createDirectories(downloadsDirectory)
        val request = HttpRequest.newBuilder(url.toURI())
            .header("Authorization", authorization)
            .GET()
            .build()
        val response: HttpResponse<Path> =
            client.send(request, BodyHandlers.ofFileDownload(downloadsDirectory, CREATE, WRITE))
        val statusCode = response.statusCode()
        if (statusCode in 200..<300) {
            return response.body()
        } else {
            // The body is a file path here, so the error carries no message.
            throw RestClientException(url, statusCode, "")
        }
    }
}
