/*
 * Looks up text by key in the Messages resource bundle for the TornadoFX locale; a missing key
 * gives "*key*" instead of throwing.
 */
package nl.pelvevel.typewriter.app

import java.util.MissingResourceException
import java.util.ResourceBundle

import tornadofx.FX
import tornadofx.get

object Messages {
    operator fun get(key: String) : String {
        return try {
            messages[key]
        } catch (e : MissingResourceException) {
            "*$key*"
        }
    }
    private val messages = ResourceBundle.getBundle("Messages", FX.locale)
}
