/*
 * Saves principal, license, settings, profile, then certificate; an exception stops the remaining
 * saves.
 */
package nl.pelvevel.typewriter.app.admin.form

internal class UserFormSaveAllAction(private val form: UserForm)
    : () -> Unit {
    override fun invoke() {
        form.savePrincipal()
        form.saveLicense()
        form.saveSettings()
        form.saveProfile()
        form.saveCertificate()
    }
}
