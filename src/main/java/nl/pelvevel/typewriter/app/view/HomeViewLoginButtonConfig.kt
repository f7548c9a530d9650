/*
 * Makes the login button the default button, so Enter triggers it, styles it, and wires its click
 * to HomeViewLoginAction.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.control.Button

import tornadofx.action
import tornadofx.style

internal class HomeViewLoginButtonConfig(
    private val homeView: HomeView
) : (Button) -> Unit {
    override fun invoke(button: Button) {
        button.isDefaultButton = true
        button.style(false, HomeViewDefaultButtonStyle)
        button.action(HomeViewLoginAction(homeView, button))
    }
}
