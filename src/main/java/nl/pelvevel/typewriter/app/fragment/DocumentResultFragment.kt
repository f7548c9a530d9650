/*
 * Shows a user's document results in a table, newest first, and opens a comparison window when a
 * row is double-clicked. The table's items are bound to the user property, so they update whenever
 * the user changes. A double-click looks up the row's document and places its rendered HTML
 * example beside the rendered result content, both produced by TypeWriterController.
 */
package nl.pelvevel.typewriter.app.fragment

import javafx.beans.property.Property
import javafx.scene.control.TableView
import nl.pelvevel.typewriter.api.DocumentResult
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.controller.TypeWriterController
import nl.pelvevel.typewriter.app.document
import nl.pelvevel.typewriter.app.formatted
import tornadofx.Fragment
import tornadofx.UIComponent
import tornadofx.asObservable
import tornadofx.column
import tornadofx.hbox
import tornadofx.label
import tornadofx.objectBinding
import tornadofx.onDoubleClick
import tornadofx.selectedItem
import tornadofx.separator
import tornadofx.tableview
import tornadofx.text
import tornadofx.toProperty
import tornadofx.vbox

class DocumentResultFragment(origin: UIComponent, user: Property<User>) : Fragment() {

    private val typeWriterController: TypeWriterController by inject()

    init {
        title = Messages.get("results")
    }

    override val root = tableview<DocumentResult> {
        // This is recomputed on each user change. A null user or result list leaves the table
        // empty, and results sort by dateTime in descending order.
        itemsProperty().bind(user.objectBinding { it?.documentResults?.asObservable()?.sorted(compareByDescending { it.dateTime }) })
        column(Messages.get("name")) { it.value.document()?.name.toProperty() }
        // Only the displayed text is formatted; the column's value stays the raw dateTime.
        column(Messages.get("date")) { it.value.dateTime.toProperty() }.cellFormat { text = it.formatted() }

        onDoubleClick {

            // Nothing opens if no row is selected or the result has no resolvable document.
            selectedItem?.let { selected ->

                selected.document()?.let { document ->

                    openInternalBuilderWindow(Messages.get("document"), owner = origin.root) {

                        hbox {

                            vbox {

                                label(Messages.get("example"))

                                document.html?.let { html ->
                                    add(typeWriterController.renderHtml(html))
                                } ?: text("Niet beschikbaar...")
                            }

                            separator()

                            vbox {

                                label(Messages.get("elaboration"))
                                add(typeWriterController.renderText(selected.content))
                            }
                        }
                    }
                }
            }
        }
    }
}
