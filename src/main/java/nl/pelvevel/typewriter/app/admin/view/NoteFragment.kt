/*
 * Renders a note as a list cell: an italic header with the note's date and its creator's display
 * name, and below it the note's text. Both texts are bindings on itemProperty, so they recompute
 * when the cell shows another note and are null when it is empty.
 */
package nl.pelvevel.typewriter.app.admin.view

import javafx.scene.layout.VBox
import javafx.scene.text.FontPosture
import nl.pelvevel.typewriter.api.Note
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.formatted
import tornadofx.ListCellFragment
import tornadofx.hbox
import tornadofx.stringBinding
import tornadofx.style
import tornadofx.text
import tornadofx.vbox

/**
 * A fragment for a note.
 *
 * @property adminController The [AdminController]
 */
class NoteFragment : ListCellFragment<Note>() {
    private val adminController: AdminController by AdminControllerDelegate(scope)

    override val root: VBox = vbox {
        hbox {
            style {
                fontStyle = FontPosture.ITALIC
            }
            text(itemProperty.stringBinding {
                it?.let {
                    // The creator is looked up by id through the controller found in this
                    // fragment's scope.
                    val creator = adminController.find(it.creatorId)
                    "${it.dateTime.formatted()} ${User.getDisplayName(creator)}"
                }
            })
        }
        text(itemProperty.stringBinding {
            it?.text
        }) {
            wrappingWidth = 300.0
        }
    }
}
