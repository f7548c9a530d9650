/*
 * Field builder that adds the home view's username field to the field it is given.
 */
package nl.pelvevel.typewriter.app.view

import tornadofx.Field

internal class HomeViewUsernameField(
    private val homeView: HomeView
) : (Field) -> Unit {
    override fun invoke(field: Field) {
        with(homeView) { field.add(usernameField) }
    }
}
