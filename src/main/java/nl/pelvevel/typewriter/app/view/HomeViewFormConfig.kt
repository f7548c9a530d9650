/*
 * Configures the login form: it styles the form, hides it once authenticated, adds HomeView's
 * shared progress label, then adds the login fieldset.
 */
package nl.pelvevel.typewriter.app.view

import tornadofx.Form
import tornadofx.fieldset
import tornadofx.hiddenWhen
import tornadofx.useMaxWidth
import tornadofx.style

import nl.pelvevel.typewriter.app.Messages

internal class HomeViewFormConfig(
    private val homeView: HomeView
) : (Form) -> Unit {
    override fun invoke(form: Form) {
        form.style(false, HomeViewFormStyle)
        // Visibility tracks the controller's authenticated property, so the form disappears after
        // login without any extra code.
        form.hiddenWhen(homeView.userController.authenticated)
        homeView.progressLabel.useMaxWidth = true
        homeView.progressLabel.style(false, HomeViewProgressStyle)
        // add is a member extension of the view
        with(homeView) { form.add(progressLabel) }
        form.fieldset(Messages["login"], op = HomeViewFieldsetConfig(homeView))
    }
}
