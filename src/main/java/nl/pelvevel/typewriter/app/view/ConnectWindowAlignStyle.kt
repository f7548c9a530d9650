/*
 * Centers alignment on any TornadoFX inline CSS block it is applied to.
 */
package nl.pelvevel.typewriter.app.view

import javafx.geometry.Pos
import tornadofx.InlineCss

object ConnectWindowAlignStyle :
    (InlineCss) -> Unit {
    override fun invoke(style: InlineCss) {
        style.alignment = Pos.CENTER
    }
}
