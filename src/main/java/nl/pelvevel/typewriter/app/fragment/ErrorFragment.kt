/*
 * Shows the given message in a padded label, in a fragment titled with the localized error text.
 */
package nl.pelvevel.typewriter.app.fragment

import nl.pelvevel.typewriter.app.Messages
import tornadofx.*

class ErrorFragment(message: String) : Fragment() {
    init {
        title = Messages.get("error")
    }

    override val root = label(message) {
        paddingAll = 20
    }
}
