/*
 * Stacks the cover image, the localized welcome label and the login form in a StackPane. Later
 * children are drawn on top, so the form lies over the image and the label.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.layout.StackPane

import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.image

import tornadofx.form
import tornadofx.imageview
import tornadofx.label

internal class HomeViewStackConfig(
    private val homeView: HomeView
) : (StackPane) -> Unit {
    override fun invoke(stackPane: StackPane) {
        stackPane.imageview(image("omslag.png", 700.0))
        stackPane.label(Messages["welcome"], op = HomeViewWelcomeLabel(homeView))
        stackPane.form(HomeViewFormConfig(homeView))
    }
}
