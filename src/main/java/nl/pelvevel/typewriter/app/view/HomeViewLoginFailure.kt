/*
 * Removes the principal name that HomeViewLoginAction put in the logging context, shows the error
 * to the user and logs the failed attempt with the base URL and username.
 */
package nl.pelvevel.typewriter.app.view

import java.util.logging.Level

import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.TypeWriterConfig
import nl.pelvevel.typewriter.app.logging.StaticLoggingContextMap

internal class HomeViewLoginFailure(
    private val homeView: HomeView,
    private val username: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        StaticLoggingContextMap.remove("principal.name")
        // When the exception has no message, the localized generic error text is shown instead.
        homeView.showError(error.message ?: Messages["error"])
        homeView.logger.log(
            Level.INFO, "User failed to log in (base url = ${TypeWriterConfig.baseUrl}): $username", error
        )
    }
}
