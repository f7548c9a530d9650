/*
 * Builds the password row of the home view's login form, where the view's password field and a
 * plain text field share one text property and the "?" toggle shows one or the other.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.layout.HBox

import nl.pelvevel.typewriter.app.Messages

import tornadofx.add
import tornadofx.field
import tornadofx.hiddenWhen
import tornadofx.managedWhen
import tornadofx.textfield
import tornadofx.togglebutton
import tornadofx.useMaxHeight

internal class HomeViewLoginRow(
    private val homeView: HomeView
) : (HBox) -> Unit {
    override fun invoke(hbox: HBox) {
        val passwordField = homeView.passwordField
        hbox.field(Messages["password"]) {
            add(passwordField.apply {
                managedWhen(visibleProperty())
            })
            // Plain-text view of the password, shown while the password field is hidden
            textfield(passwordField.textProperty()) {
                hiddenWhen(passwordField.visibleProperty())
                managedWhen(visibleProperty())
            }
        }
        hbox.togglebutton("?") {
            background = null
            useMaxHeight = true
            isSelected = false
            // Selecting the toggle hides the password field, and with it shown the plain text
            // field is hidden; managedWhen on both takes the hidden one out of the layout.
            passwordField.hiddenWhen(selectedProperty())
        }
    }
}
