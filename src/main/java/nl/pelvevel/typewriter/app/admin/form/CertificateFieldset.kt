/*
 * Fills a fieldset with the user's certificate number, a read-only label that names the
 * certificate type, and a grade picker. The grade and the settings' standards are both passed to
 * the binding as dependencies, so the label is recomputed whenever either one changes. When a
 * grade is picked in the combo box, it is written to the grade property, and that refreshes the
 * label.
 */
package nl.pelvevel.typewriter.app.admin.form

import javafx.beans.binding.Bindings

import nl.pelvevel.typewriter.api.CertificateType
import nl.pelvevel.typewriter.app.Messages

import tornadofx.Fieldset
import tornadofx.combobox
import tornadofx.field
import tornadofx.label

class CertificateFieldset(private val userForm: UserForm) : (Fieldset) -> Unit {

    override operator fun invoke(fieldset: Fieldset) {
        with(fieldset) {
            field(Messages.get("certificatenumber")) {
                CertificateNumberField(userForm)(this)
            }
            field(Messages.get("certificatetype")) {
                label(
                    Bindings.createStringBinding(
                        {
                            // The values are read inside the lambda so that each recomputation
                            // sees the current grade and standards. The grade can be null when the
                            // empty entry is chosen.
                            val grade = userForm.user.certificate.grade.value
                            val standards = userForm.user.settings.standards.value
                            // This when is used as an expression without an else branch, so every
                            // new CertificateType value needs its own label here.
                            when (CertificateType.determine(grade, standards)) {
                                CertificateType.BewijsVanDeelname -> "Bewijs van deelname"
                                CertificateType.CertificaatToetsenbordvaardigheid -> "Certificaat Toetsenbordvaardigheid"
                                CertificateType.CertificaatComputertypen -> "Certificaat Computertypen"
                                CertificateType.CertificaatTekstverwerking -> "Certificaat Tekstverwerking"
                                CertificateType.DiplomaToetsenbordvaardigheid -> "Diploma Toetsenbordvaardigheid"
                                CertificateType.DiplomaComputertypen -> "Diploma Computertypen"
                                CertificateType.DiplomaTekstverwerking -> "Diploma Tekstverwerking"
                            }
                        },
                        userForm.user.certificate.grade,
                        userForm.user.settings.standards
                    )
                )
            }
            field(Messages.get("grade")) {
                // Extra null entry lets the grade be left empty
                val nullableGradeList = userForm.user.input?.grades?.plus(null)

                combobox(userForm.user.certificate.grade, nullableGradeList) {
                    with(userForm) {
                        cellFormat {
                            // Shows each grade as its name followed by its date in parentheses.
                            // The null entry shows no text.
                            text = it?.let { grade -> "${grade.name} (${grade.date})" }
                        }
                    }
                }
            }
        }
    }
}
