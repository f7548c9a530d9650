/*
 * Centers a label's content, replacing any inline style the label already carries because append
 * is false.
 */
package nl.pelvevel.typewriter.app.view

import javafx.geometry.Pos
import javafx.scene.control.Label
import tornadofx.style

object ConnectWindowTitleLabel : (Label) -> Unit {
    override fun invoke(label: Label) {
        label.style(false) { alignment = Pos.CENTER }
    }
}
