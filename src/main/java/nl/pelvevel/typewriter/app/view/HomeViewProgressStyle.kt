/*
 * Inline style builder that sets the font size to 12 px.
 */
package nl.pelvevel.typewriter.app.view

import tornadofx.InlineCss
import tornadofx.px

internal object HomeViewProgressStyle : (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.fontSize = 12.px
    }
}
