/*
 * Inline style block setting a bold font weight, used for footer text by HomeViewFooterStyle.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.text.FontWeight

import tornadofx.InlineCss

internal object HomeViewFooterBoldStyle : (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.fontWeight = FontWeight.BOLD
    }
}
