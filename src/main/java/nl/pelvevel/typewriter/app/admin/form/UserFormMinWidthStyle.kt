/*
 * Inline style that keeps a node at least 320 pixels wide.
 */
package nl.pelvevel.typewriter.app.admin.form

import tornadofx.InlineCss
import tornadofx.px

internal object UserFormMinWidthStyle : (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.minWidth = 320.px
    }
}
