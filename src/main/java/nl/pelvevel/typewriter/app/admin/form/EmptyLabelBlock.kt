/*
 * A do-nothing Label builder block for label calls that require one.
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.Label

internal object EmptyLabelBlock : Function1<Label, Unit> {

  override fun invoke(label: Label) {
  }
}
