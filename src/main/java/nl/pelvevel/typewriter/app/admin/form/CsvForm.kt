/*
 * Shows a dialog where the user picks which CSV columns to export, laid out as four fieldsets of
 * checkboxes. Each checkbox is bound to a column's enabled property in CsvModel. Export stays
 * disabled until csvModel.valid holds. Clicking it writes the users to a temporary
 * semicolon-separated file on a background thread, then opens that file and closes the dialog.
 */
package nl.pelvevel.typewriter.app.admin.form

import java.io.File

import javafx.collections.transformation.SortedList
import javafx.scene.layout.VBox

import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.model.CsvModel

import tornadofx.Fragment
import tornadofx.FX
import tornadofx.action
import tornadofx.button
import tornadofx.buttonbar
import tornadofx.checkbox
import tornadofx.enableWhen
import tornadofx.field
import tornadofx.fieldset
import tornadofx.form
import tornadofx.hbox
import tornadofx.runAsyncWithProgress
import tornadofx.vbox

/**
 * users is read only when Export runs, so rows follow the list's sort order at that moment.
 */
class CsvForm(private val users: SortedList<User>, private val csvModel: CsvModel) : Fragment() {
    override val root: VBox = vbox {
        hbox {
            form {
                fieldset(Messages.get("credentials")) {
                    for (column in csvModel.principalColumns)
                        field {
                            // The checkbox is bound to column.enabled, so toggling it changes the
                            // flag that createCsv filters on.
                            checkbox(column.label, column.enabled)
                        }
                }
                fieldset(Messages.get("information")) {
                    for (column in csvModel.settingsColumns)
                        field {
                            checkbox(column.label, column.enabled)
                        }
                }
            }
            form {
                fieldset(Messages.get("details")) {
                    for (column in csvModel.profileColumns)
                        field {
                            checkbox(column.label, column.enabled)
                        }
                }
            }
            form {
                fieldset(Messages.get("grade.last")) {
                    for (column in csvModel.lastGradeColumns)
                        field {
                            checkbox(column.label, column.enabled)
                        }
                }
            }
        }
        buttonbar {
            button(Messages.get("export")) {
                enableWhen(csvModel.valid)
                action {
                    // createCsv runs off the FX thread, and the ui block gets the returned File
                    // back on the FX thread.
                    runAsyncWithProgress {
                        createCsv()
                    } ui {
                        FX.application.hostServices.showDocument(it.toURI().toASCIIString())
                        close()
                    }
                }
            }
        }
    }

    init {
        title = Messages.get("export")
    }

    private fun createCsv(): File = File.createTempFile("export", ".csv").also {
        println(it)
        it.printWriter().use { writer ->
            val enabledColumns = csvModel.allColumns.filter { it.enabled.value }
            writer.println(csvLine(enabledColumns.map { it.label }))
            for (user in users) {
                // A null value becomes an empty quoted field, so with Name and Email enabled and
                // no email, the row reads "Ann";"".
                writer.println(csvLine(enabledColumns.map { it.f(user) ?: "" }))
            }
        }
    }

    // Quotes every value (doubling inner quotes) and joins them with semicolons
    private fun csvLine(columns: List<String>) = columns.joinToString(";") { "\"" + it.replace("\"", "\"\"") + "\"" }
}
