/*
 * Centers content and puts 40 pixels of horizontal gap between children through an inline CSS
 * block.
 */
package nl.pelvevel.typewriter.app.view

import javafx.geometry.Pos
import tornadofx.InlineCss
import tornadofx.px

object ConnectWindowSpacingStyle :
    (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.alignment = Pos.CENTER
        style.hgap = 40.px
    }
}
