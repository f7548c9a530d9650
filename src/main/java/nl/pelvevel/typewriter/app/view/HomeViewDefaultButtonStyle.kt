/*
 * Inline style builder that sets a preferred width of 180 px.
 */
package nl.pelvevel.typewriter.app.view

import tornadofx.InlineCss
import tornadofx.px

internal object HomeViewDefaultButtonStyle : (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.prefWidth = 180.px
    }
}
