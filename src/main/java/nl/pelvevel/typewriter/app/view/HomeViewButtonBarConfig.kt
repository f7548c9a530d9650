/*
 * Fills a button bar with a single localized login button, whose default-button behaviour, style
 * and click action come from HomeViewLoginButtonConfig.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.control.ButtonBar

import nl.pelvevel.typewriter.app.Messages

import tornadofx.button

internal class HomeViewButtonBarConfig(
    private val homeView: HomeView
) : (ButtonBar) -> Unit {
    override fun invoke(buttonBar: ButtonBar) {
        buttonBar.button(Messages["login"], op = HomeViewLoginButtonConfig(homeView))
    }
}
