/*
 * Shows a TornadoFX form for entering or editing one grade of the given user, with each field
 * bound to a GradeModel built from the optional grade. The Save button is enabled only while the
 * model's validation passes. On click, the model is turned into an item and sent to
 * AdminController.update as a GradeReceived event on a background task with a progress indicator.
 * The form closes once that task finishes.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.api.Grade
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.events.GradeReceived
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.dateConverter
import nl.pelvevel.typewriter.app.model.GradeModel
import nl.pelvevel.typewriter.app.textInputWorkaround
import tornadofx.*

class GradeForm(val user: User, grade: Grade? = null) : Fragment() {

    private val adminController: AdminController by inject()
    private val gradeModel = GradeModel(grade)

    override val root = form {
        fieldset {
            field(Messages.get("name")) {
                textfield(gradeModel.name).required()
            }
            field(Messages.get("date")) {
                datepicker(gradeModel.date) {
                    textInputWorkaround(this)
                    converter = dateConverter
                    required()
                }
            }
            field(Messages.get("cpm")) {
                textfield(gradeModel.charactersPerMinute) {
                    stripNonNumeric()
                    required()
                    textProperty().mutateOnChange {
                        // Each change is parsed as an integer and values below zero are raised to
                        // 0, so -3 becomes "0".
                        it?.toIntOrNull()?.coerceAtLeast(0)?.toString()
                    }
                }
            }
            field(Messages.get("percentcorrect")) {
                textfield(gradeModel.accuracy) {
                    stripNonNumeric()
                    required()
                    textProperty().mutateOnChange {
                        // Accuracy is a percentage, so values are clamped to 0..100, for example
                        // "150" becomes "100".
                        it?.toIntOrNull()?.coerceIn(0, 100)?.toString()
                    }
                }
            }
            field(Messages.get("report")) {
                textfield(gradeModel.report)
            }
            field(Messages.get("letter")) {
                textfield(gradeModel.letter)
            }
            field(Messages.get("emailormemo")) {
                textfield(gradeModel.memo)
            }

        }

        buttonbar {
            button(Messages.get("save")) {
                enableWhen(gradeModel.valid)
                action {
                    // The item is built on the UI thread before the background task starts.
                    val output = gradeModel.toItem()
                    runAsyncWithProgress {
                        adminController.update(user.id, GradeReceived(output))
                    } ui {
                        // Runs on the UI thread only after update has returned.
                        close()
                    }
                }
            }
        }
    }

    init {
        title = Messages.get("grade")
    }
}
