/*
 * After a successful login, teachers get the admin controller refreshed with a flag saying whether
 * they are also admin; all other users get it cleared.
 */
package nl.pelvevel.typewriter.app.view

import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.isAdmin
import nl.pelvevel.typewriter.app.isTeacher

internal class HomeViewLoginSuccess(
    private val homeView: HomeView
) : (User) -> Unit {
    override fun invoke(user: User) {
        if (user.isTeacher()) {
            homeView.adminController.refresh(user.isAdmin())

        } else {
            homeView.adminController.clear()
        }
    }
}
