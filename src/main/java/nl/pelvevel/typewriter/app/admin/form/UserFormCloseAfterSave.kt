/*
 * Closes the form when the finished save task hands back Unit.
 */
package nl.pelvevel.typewriter.app.admin.form

internal class UserFormCloseAfterSave(private val form: UserForm)
    : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        form.close()
    }
}
