/*
 * Moves keyboard focus to the home view's username field each time it is invoked.
 */
package nl.pelvevel.typewriter.app.view

class UsernameFocusAction(private val homeView: HomeView) :
    () -> Unit {
    override fun invoke() {
        homeView.usernameField.requestFocus()
    }
}
