/*
 * Shows the messages received by the bound user in a table, newest first, and swaps the rows
 * whenever the user property changes. When mail status is enabled, an extra column and a context
 * menu appear, and the menu lets an admin resend a message's email in the background.
 * Double-clicking a row opens drafts in an editable form and other messages in a read-only view.
 */
package nl.pelvevel.typewriter.app.fragment

import javafx.beans.InvalidationListener
import javafx.beans.property.Property
import javafx.scene.control.Alert
import javafx.scene.control.TableView
import nl.pelvevel.typewriter.api.MailStatus
import nl.pelvevel.typewriter.api.Message
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.admin.form.MessageForm
import nl.pelvevel.typewriter.app.client.RestClient
import nl.pelvevel.typewriter.app.controller.UserController
import nl.pelvevel.typewriter.app.form.ViewMessageForm
import nl.pelvevel.typewriter.app.formatted
import nl.pelvevel.typewriter.app.isAdmin
import tornadofx.Fragment
import tornadofx.UIComponent
import tornadofx.action
import tornadofx.asObservable
import tornadofx.column
import tornadofx.contextmenu
import tornadofx.enableWhen
import tornadofx.item
import tornadofx.objectBinding
import tornadofx.onDoubleClick
import tornadofx.selectedItem
import tornadofx.tableview
import tornadofx.toProperty

class MessageFragment(origin: UIComponent, user: Property<User>, showMailStatus: Boolean = false) : Fragment() {

	private val adminController: AdminController by inject()
	private val userController: UserController by inject()

	init {
		title = Messages.get("messages")
	}

	override val root: TableView<Message> = tableview<Message> {
		// A null user or null message list leaves the items null, so the table shows nothing; each
		// user change builds a fresh sorted view.
		itemsProperty().bind(user.objectBinding {
			it?.messagesReceived?.asObservable()?.sorted(compareByDescending<Message> { message -> message.dateTime })
		})
		// Messages are equal by id, so rows keep showing a changed message until refreshed
		itemsProperty().addListener(InvalidationListener { refresh() })
		column(Messages.get("read")) { it.value.read.toProperty() }.cellFormat {
			text = if (it) Messages.get("yes") else Messages.get("no")
		}
		column(Messages.get("date")) { it.value.dateTime.toProperty() }.cellFormat {
			text = it.formatted()
		}
		column(Messages.get("subject")) { it.value.subject.toProperty() }
		column(Messages.get("draft")) { it.value.draft.toProperty() }.cellFormat {
			text = if (it) Messages.get("yes") else Messages.get("no")
		}
		// The email column and the context menu are added only when showMailStatus is true, and
		// these labels are fixed strings rather than Messages lookups.
		if (showMailStatus) column(Messages.get("email")) { it.value.mailStatus.toProperty() }.cellFormat {
			text = when (it) {
				MailStatus.Unknown -> "Onbekend"
				MailStatus.Pending -> "In verzending"
				MailStatus.Failed -> "Fout"
				MailStatus.Sent -> "Verzonden"
				MailStatus.Opened -> "Gelezen"
			}
		}
		if (showMailStatus) contextmenu {
			item(Messages.get("action.message.resend-mail")) {
				// The item stays bound to the current user's admin status, so it enables and
				// disables as that changes.
				enableWhen(userController.currentUser.isAdmin())
				action {
					this@tableview.selectedItem?.let { selectedMessage ->
						runAsync {
							// The request runs off the UI thread, and the text it returns becomes
							// the alert header back on the UI thread.
							RestClient.resendMail(user.value.id, selectedMessage.id)
						} ui {
							Alert(Alert.AlertType.INFORMATION, "").apply {
								headerText = it
							}.showAndWait()
						}
					}
				}
			}
		}
		onDoubleClick {
			selectedItem?.let {
				// If looking up the draft's sender throws, the current user stands in as sender,
				// and !! fails if that user is null too.
				val form = if (it.draft) MessageForm(
						try {
							adminController.find(it.senderId)
						} catch (e: Exception) {
							userController.currentUser.value
						}!!, user.value, it)
				else
					ViewMessageForm(it)
				// The window is owned by the origin component's root rather than by this table.
				openInternalWindow(form, owner = origin.root)
			}
		}
	}

}
