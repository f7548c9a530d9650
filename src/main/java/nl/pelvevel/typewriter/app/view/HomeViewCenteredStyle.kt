/*
 * Inline style block that centers a node's content by setting its alignment.
 */
package nl.pelvevel.typewriter.app.view

import javafx.geometry.Pos

import tornadofx.InlineCss

internal object HomeViewCenteredStyle : (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.alignment = Pos.CENTER
    }
}
