/*
 * Runs the login through the view's user controller and turns each failure into an Exception with
 * a localized message for the user; wrong credentials are not logged, login failures are logged as
 * warnings and anything else as severe.
 */
package nl.pelvevel.typewriter.app.view

import java.util.logging.Level

import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.controller.InvalidCredentialsException
import nl.pelvevel.typewriter.app.controller.LoginException

/**
 * The login itself, run off the JavaFX thread with the fields read beforehand.
 */
internal class HomeViewLoginWork(
    private val homeView: HomeView,
    private val username: String,
    private val password: String
) : () -> User {
    override fun invoke(): User =
        try {
            homeView.userController.login(username, password)
        } catch (e: InvalidCredentialsException) {
            throw Exception(Messages["error.invalidcredentials"], e)
        } catch (e: LoginException) {
            homeView.logger.log(Level.WARNING, Messages["error"], e)
            throw Exception(Messages["error.connectionfailed"], e)
        } catch (e: Exception) {
            homeView.logger.log(Level.SEVERE, Messages["error"], e)
            throw Exception(Messages["error"], e)
        }
}
