/*
 * Inline style block setting a bold font weight, used for titles by HomeViewTitleStyle.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.text.FontWeight

import tornadofx.InlineCss

internal object HomeViewTitleBoldStyle : (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.fontWeight = FontWeight.BOLD
    }
}
