/*
 * Runs when the login button is pressed: reads the credentials, clears the password field, records
 * the username in the logging context, shows a busy message and starts the login on a background
 * task. HomeViewLoginSuccess and HomeViewLoginFailure handle the outcome.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.control.Button

import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.logging.StaticLoggingContextMap

import tornadofx.disableWhen
import tornadofx.fail
import tornadofx.runAsyncWithProgress

internal class HomeViewLoginAction(
    private val homeView: HomeView,
    private val button: Button
) : () -> Unit {
    override fun invoke() {
        val username = homeView.usernameField.text
        val password = homeView.passwordField.text
        // The password is already in a local, so clearing the field here does not affect the login
        // work.
        homeView.passwordField.clear()
        StaticLoggingContextMap["principal.name"] = username
        homeView.progressLabel.text = Messages["login.busy"]
        // ui is a member extension of the view
        with(homeView) {
            // The button is disabled while the task runs, so repeated presses cannot start a
            // second login.
            button.runAsyncWithProgress(op = HomeViewLoginWork(homeView, username, password))
                .ui(HomeViewLoginSuccess(homeView))
                .fail(HomeViewLoginFailure(homeView, username))
                .apply { button.disableWhen(runningProperty()) }
        }
    }
}
