/*
 * Builds the information section of a user form: a start-date field, a required standards combobox
 * and four document-type checkboxes. Each checkbox starts from whether
 * form.user.settings.documentMode holds its type. When clicked, it adds or removes that type, so
 * the set is changed in place as the user clicks. The memo and email handlers are attached only
 * after both boxes exist, because each handler must clear the other box.
 */
package nl.pelvevel.typewriter.app.admin.form

import nl.pelvevel.typewriter.api.DocumentType
import nl.pelvevel.typewriter.api.Standards
import nl.pelvevel.typewriter.app.Messages
import tornadofx.Fieldset
import tornadofx.action
import tornadofx.checkbox
import tornadofx.combobox
import tornadofx.field
import tornadofx.required

/**
 * Implements a function of Fieldset, so an instance can be passed wherever a Fieldset builder
 * block is expected.
 */
class InformationFieldset(private val form: UserForm) : (Fieldset) -> Unit {
    override fun invoke(fieldset: Fieldset) {
        fieldset.field(Messages.get("startdate"), op = UserFormStartDateField(form))
        fieldset.field(Messages.get("standards")) {
            // Binds the choice to the standards setting and offers every Standards entry;
            // required() flags an empty selection as invalid.
            combobox(form.user.settings.standards, Standards.entries) {
                required()
                with(form) {
                    // Runs inside with(form) so that cellFormat resolves with the form as
                    // receiver.
                    cellFormat(formatter = StandardCellFormat)
                }
            }
        }
        fieldset.field(Messages.get("documentmode")) {
            checkbox(Messages.get("report")) {
                isSelected = form.user.settings.documentMode.contains(DocumentType.Report)
                action {
                    // Only Report is added or removed; other types already in the set stay as they
                    // are.
                    if (isSelected) form.user.settings.documentMode.add(DocumentType.Report)
                    else form.user.settings.documentMode.remove(DocumentType.Report)
                }
            }
            checkbox(Messages.get("letter")) {
                isSelected = form.user.settings.documentMode.contains(DocumentType.Letter)
                action {
                    if (isSelected) form.user.settings.documentMode.add(DocumentType.Letter)
                    else form.user.settings.documentMode.remove(DocumentType.Letter)
                }
            }
            val memoCheckbox = checkbox(Messages.get("memo")) {
                isSelected = form.user.settings.documentMode.contains(DocumentType.Memo)
            }
            val emailCheckbox = checkbox(Messages.get("email")) {
                isSelected = form.user.settings.documentMode.contains(DocumentType.Email)
            }
            // Memo and email exclude each other: selecting one clears the other
            memoCheckbox.action {
                if (memoCheckbox.isSelected) {
                    emailCheckbox.isSelected = false
                    // Unchecking the email box from code does not fire its action, so Email is
                    // removed from the set directly here.
                    form.user.settings.documentMode.remove(DocumentType.Email)
                    form.user.settings.documentMode.add(DocumentType.Memo)
                } else {
                    // Unchecking memo leaves email untouched, so both boxes may end up unselected.
                    form.user.settings.documentMode.remove(DocumentType.Memo)
                }
            }
            emailCheckbox.action {
                if (emailCheckbox.isSelected) {
                    // Mirrors the memo handler: clears memo in both the box and the set before
                    // adding Email.
                    memoCheckbox.isSelected = false
                    form.user.settings.documentMode.remove(DocumentType.Memo)
                    form.user.settings.documentMode.add(DocumentType.Email)
                } else {
                    form.user.settings.documentMode.remove(DocumentType.Email)
                }
            }
        }
    }
}
