/*
 * Inline style block setting a bold font weight, used for subtitles by HomeViewSubtitleStyle.
 */
package nl.pelvevel.typewriter.app.view

import javafx.scene.text.FontWeight

import tornadofx.InlineCss

internal object HomeViewSubtitleBoldStyle : (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.fontWeight = FontWeight.BOLD
    }
}
