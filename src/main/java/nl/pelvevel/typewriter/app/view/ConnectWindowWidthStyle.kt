/*
 * Sets an 80-pixel preferred width on an inline CSS block.
 */
package nl.pelvevel.typewriter.app.view

import tornadofx.InlineCss
import tornadofx.px

object ConnectWindowWidthStyle :
    (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.prefWidth = 80.px
    }
}
