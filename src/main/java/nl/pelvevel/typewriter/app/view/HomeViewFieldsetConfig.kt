/*
 * Builds the login fieldset from top to bottom: a localized username field, then a row from
 * HomeViewLoginRow, then the button bar holding the login button.
 */
package nl.pelvevel.typewriter.app.view

import nl.pelvevel.typewriter.app.Messages

import tornadofx.Fieldset
import tornadofx.buttonbar
import tornadofx.field
import tornadofx.hbox

internal class HomeViewFieldsetConfig(
    private val homeView: HomeView
) : (Fieldset) -> Unit {
    override fun invoke(fieldset: Fieldset) {
        fieldset.field(Messages["username"], op = HomeViewUsernameField(homeView))
        fieldset.hbox(op = HomeViewLoginRow(homeView))
        // The button bar is added last, so it sits below both input rows.
        fieldset.buttonbar(op = HomeViewButtonBarConfig(homeView))
    }
}
