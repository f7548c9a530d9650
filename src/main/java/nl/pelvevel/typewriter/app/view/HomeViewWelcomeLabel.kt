package nl.pelvevel.typewriter.app.view

import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.text.FontWeight

import tornadofx.px
import tornadofx.style
import tornadofx.visibleWhen

/**
 * The label over the cover image, shown only while a user is logged in.
 */
internal class HomeViewWelcomeLabel(
    private val homeView: HomeView
) : (Label) -> Unit {
    override fun invoke(label: Label) {
        label.style {
            alignment = Pos.TOP_CENTER
            fontSize = 20.px
            fontWeight = FontWeight.BOLD
        }
        label.visibleWhen(homeView.userController.authenticated)
    }
}
