/*
 * Logs a user in and out through the shared RestClient and turns connection and HTTP failures into
 * LoginException types. A successful login puts the principal's id, name, group and role into the
 * static logging context, records the user id, and publishes the user through two observable
 * properties on the FX thread. Logout clears all of these and disconnects. Close ends any active
 * session before closing the client.
 */
package nl.pelvevel.typewriter.app.controller

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import java.util.logging.Logger
import javafx.application.Platform
import javafx.beans.property.SimpleBooleanProperty
import javafx.beans.property.SimpleObjectProperty
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.client.RestClient
import nl.pelvevel.typewriter.app.client.RestClientException
import nl.pelvevel.typewriter.app.logging.StaticLoggingContextMap
import tornadofx.Controller

class UserController: Controller() {

    private val logger = Logger.getLogger(this::class.java.name)

    val authenticated = SimpleBooleanProperty(this, "authenticated")
    val currentUser = SimpleObjectProperty<User>(this, "currentUser")

    /**
     * Set only between a successful login and logout; close uses it to decide whether a logout is
     * needed.
     */
    private var currentUserId: UUID? = null

    fun login(username: String, password: String): User {
        val user = try {
            RestClient.connect(username, password)
        } catch (e: RestClientException) {
            // A 401 becomes InvalidCredentialsException and any other code a plain LoginException.
            // The network errors below are wrapped the same way, and other exceptions propagate
            // unchanged.
            when (e.responseCode) {
                401 -> throw InvalidCredentialsException(cause = e)
                else -> throw LoginException(cause = e)
            }
        } catch (e: UnknownHostException) {
            throw LoginException(cause = e)
        } catch (e: ConnectException) {
            throw LoginException(cause = e)
        } catch (e: SocketTimeoutException) {
            throw LoginException(cause = e)
        }
        StaticLoggingContextMap.put("principal.id", user.id.toString())
        StaticLoggingContextMap.put("principal.name", username)
        StaticLoggingContextMap.put("principal.group", user.principal.group)
        StaticLoggingContextMap.put("principal.role", user.principal.role.name)
        currentUserId = user.id
        // Property writes are queued to the JavaFX thread, so observers may see them only after
        // login has returned.
        Platform.runLater {
            authenticated.value = true
            currentUser.value = user
        }
        logger.info("User successfully logged in: $user")
        return user
    }

    fun logout() {
        logger.info("User logged out: ${currentUser.value}")
        StaticLoggingContextMap.remove("principal.id")
        StaticLoggingContextMap.remove("principal.name")
        StaticLoggingContextMap.remove("principal.group")
        StaticLoggingContextMap.remove("principal.role")
        RestClient.disconnect()
        currentUserId = null
        Platform.runLater {
            authenticated.value = false
            currentUser.value = null
        }
    }

    fun close() {
        if (currentUserId != null) logout()
        RestClient.close()
    }

}
