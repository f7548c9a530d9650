package nl.pelvevel.typewriter.app.admin.form

import javafx.scene.control.Button
import tornadofx.runAsyncWithProgress

internal class UserFormSaveAction(
        private val form: UserForm,
        private val button: Button
) : () -> Unit {

    // Saves everything in the background, then closes the form on the UI thread.
    override fun invoke() {
        // The button is swapped for a progress indicator while the task runs.
        val task = button.runAsyncWithProgress(op = UserFormSaveAllAction(form))
        with(form) {
            // A failed save never reaches this, so the form stays open.
            task ui UserFormCloseAfterSave(this)
        }
    }
}
