/*
 * Inline style builder capping the width at 300 px, with 15 px spacing and 5 px padding all round.
 */
package nl.pelvevel.typewriter.app.view

import tornadofx.InlineCss
import tornadofx.box
import tornadofx.px

internal object HomeViewFormStyle : (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.maxWidth = 300.px
        style.spacing = 15.px
        style.padding = box(5.px)
    }
}
