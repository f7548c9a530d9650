/*
 * Drives UserForm windows with a TestFX robot and checks both the widgets and what the TestServer
 * store holds after a save. The companion starts the server once, copies every RestClient log
 * message into sent, logs in as admin and creates a teacher, a student with one grade and a user
 * with one note, all in GROUP. Each test logs in as the role it needs, opens forms through open so
 * that closeForms can shut them, fills inputs found by their translated labels and saves with
 * saveAndWait. All tests share these accounts and one robot, so what a test saves stays on the
 * server for the tests after it.
 */
package nl.pelvevel.typewriter.app.admin.form

import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.function.Predicate
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import javafx.geometry.Point2D
import javafx.geometry.Pos
import javafx.scene.Node
import javafx.scene.control.Button
import javafx.scene.control.CheckBox
import javafx.scene.control.ComboBox
import javafx.scene.control.DatePicker
import javafx.scene.control.Label
import javafx.scene.control.ListCell
import javafx.scene.control.TextArea
import javafx.scene.control.TextField
import javafx.scene.input.KeyCode
import javafx.scene.text.Text
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import nl.pelvevel.typewriter.TestServer
import nl.pelvevel.typewriter.api.DocumentType
import nl.pelvevel.typewriter.api.Grade
import nl.pelvevel.typewriter.api.License
import nl.pelvevel.typewriter.api.Note
import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.api.Standards
import nl.pelvevel.typewriter.api.TypeMode
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.commands.SaveNote
import nl.pelvevel.typewriter.api.events.GradeReceived
import nl.pelvevel.typewriter.api.events.TeachesUpdated
import nl.pelvevel.typewriter.api.events.UserEvent
import nl.pelvevel.typewriter.api.now
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.client.RestClient
import nl.pelvevel.typewriter.app.controller.UserController
import nl.pelvevel.typewriter.app.formatted
import nl.pelvevel.typewriter.app.isAdmin
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.testfx.api.FxRobot
import org.testfx.robot.Motion
import org.testfx.service.query.NodeQuery
import org.testfx.util.WaitForAsyncUtils
import tornadofx.Field
import tornadofx.find
import tornadofx.get
import tornadofx.viewModelBundle
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

/**
 * Wraps a Kotlin block as the Predicate<Node> that TestFX lookup takes, searching every window the
 * robot can see.
 */
private fun FxRobot.where(test: (Node) -> Boolean): NodeQuery = lookup(Predicate<Node> { test(it) })
/**
 * Same wrapper on an existing query, so the search is narrowed to the nodes that query already
 * matched.
 */
private fun NodeQuery.where(test: (Node) -> Boolean): NodeQuery = lookup(Predicate<Node> { test(it) })

/** UserForm as the program builds it, against the server stand-in (jobs 1-3 of issue 5). */
class UserFormTest {
    // State shared by the static setup and every test; it lives here because setUp runs before any
    // test instance exists.
    companion object {
        private const val GROUP = "Groep UF"
        private val robot = FxRobot()
        /**
         * Getters rather than stored values: every read calls find again.
         */
        private val userController get() = find<UserController>()
        private val adminController get() = find<AdminController>()
        private val store get() = TestServer.server.store
        /**
         * Messages of RestClient log records, filled by the handler added in setUp and read by the
         * edit test to learn which events one save sent; every access locks on the list itself.
         */
        private val sent = mutableListOf<String>()
        // Held here: the logging keeps loggers only weakly, and a new one would lack the handler.
        private val restClientLogger = Logger.getLogger(RestClient::class.java.name)
        /**
         * Set once in setUp: the student's id, the id of the user that holds the seeded note, and
         * the grade the edit test picks from the grade box.
         */
        private lateinit var student: UUID
        private lateinit var noted: UUID
        private lateinit var grade: Grade

        @BeforeAll
        @JvmStatic
        fun setUp() {
            // Must come first: login, create and the note below all talk to this server.
            TestServer.start()
            // Only record.message is kept, not the level or logger name, so the edit test matches
            // on message text alone.
            restClientLogger.addHandler(object : Handler() {
                override fun publish(record: LogRecord) { synchronized(sent) { sent += record.message } }
                override fun flush() {}
                override fun close() {}
            })
            // The accounts and the note below are created under this admin login.
            login("admin")
            // Only a report mark is given (letter and memo are null); choosing this grade in the
            // edit test is what changes the certificate type.
            grade = Grade(UUID.randomUUID(), now(), "Proef", accuracy = 86.0, charactersPerMinute = 100.0,
                report = "6", letter = null, memo = null)
            // The TeachesUpdated event makes this teacher teach GROUP, so the teacher test can
            // create users there.
            create("uf-docent", Role.Teacher, TeachesUpdated(listOf(GROUP)))
            student = create("uf-leerling", Role.User, GradeReceived(grade))
            noted = create("uf-notities", Role.User)
            adminController.update(SaveNote(noted, Note(UUID.randomUUID(), now(), noted, "Oude notitie")))
        }

        @AfterAll
        @JvmStatic
        fun tearDown() = userController.logout()

        /**
         * Creates the account in GROUP with the name passed both as name and as the second text,
         * matching login, which uses the name as username and password; then applies each event in
         * order and returns the fresh id through also.
         */
        private fun create(name: String, role: Role, vararg events: UserEvent) = UUID.randomUUID().also { id ->
            adminController.create(id, name, name, role, GROUP)
            events.forEach { adminController.update(id, it) }
        }

        private fun login(name: String) {
            // Logs out first so a login as another role never stacks on an open session.
            if (userController.authenticated.value) userController.logout()
            val me = userController.login(name, name)
            // Runs the admin refresh on the FX thread with the admin flag of the user just logged
            // in.
            robot.interact { adminController.refresh(me.isAdmin()) }
            // The refresh fills its lists later, so this waits until the current user is this one
            // and the group list has arrived.
            waitFor { userController.currentUser.value?.id == me.id && adminController.allGroups.isNotEmpty() }
        }

        /**
         * Polls the condition for up to ten seconds; WaitForAsyncUtils.waitFor throws a
         * TimeoutException if it never holds.
         */
        private fun waitFor(condition: () -> Boolean) = WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, condition)
    }

    // JUnit makes a new instance for each test, so this list only holds the forms opened by the
    // current test.
    private val opened = mutableListOf<UserForm>()

    @AfterEach
    fun closeForms() {
        // Closes them on the FX thread so a form of one test cannot answer the node lookups of the
        // next.
        robot.interact { opened.forEach { it.close() } }
    }

    private fun open(make: () -> UserForm): UserForm {
        // The window is made and shown inside interact, which runs on the FX thread and waits for
        // it, so last() below returns this form.
        robot.interact { opened += make().apply { openWindow(owner = null) } }
        return opened.last()
    }

    // Finds the tornadofx Field whose label equals the translated key and returns its first input
    // of type T; first() throws when the Field has no such input.
    private inline fun <reified T : Node> UserForm.input(key: String): T =
        robot.from(root).where { it is Field && it.text == Messages[key] }.query<Field>().inputs.filterIsInstance<T>().first()

    // The save button, matched by its translated text inside this form's root only.
    private val UserForm.save: Button
        get() = robot.from(root).where { it is Button && it.text == Messages["save"] }.query()

    private fun UserForm.type(key: String, text: String, replace: Boolean = true) {
        // At the field's right end: an error tooltip of the field above may cover its left part.
        robot.moveTo(input<TextField>(key), Pos.CENTER_RIGHT, Point2D(-10.0, 0.0), Motion.DEFAULT).clickOn()
        // Replacing selects all and deletes; appending moves to the end, so typing "2" after
        // "uf-leerling" gives "uf-leerling2".
        if (replace) robot.push(KeyCode.CONTROL, KeyCode.A).push(KeyCode.BACK_SPACE) else robot.push(KeyCode.END)
        robot.write(text)
    }

    private fun choose(combo: ComboBox<*>, text: String) {
        robot.clickOn(combo)
        // The list cell is searched in all windows because the combo's popup opens outside the
        // form's root.
        robot.clickOn(robot.where { it is ListCell<*> && it.text == text }.query<ListCell<*>>())
    }

    private fun UserForm.saveAndWait() {
        robot.clickOn(save)
        // A closed form counts as saved; != true also treats a root that no longer has a scene or
        // window as closed.
        waitFor { root.scene?.window?.isShowing != true }
    }

    // Collects the message of every validator that has a result, from the user, profile and
    // settings models in that order; validators with no result are skipped, so a valid form gives
    // an empty list.
    private fun UserForm.errors() = listOf(user, user.profile, user.settings)
        .flatMap { model -> model.validationContext.validators.mapNotNull { it.result?.message } }

    @Test
    fun `a teacher creates a user in a group with one save`() {
        login("uf-docent")
        val form = open { UserForm(GROUP) }
        // The form is for a teacher, so the permissions box is disabled and the role saved below
        // stays Role.User.
        assertTrue(form.input<ComboBox<Role>>("permissions").isDisabled, "only an admin may change permissions")
        // An empty new form starts with save disabled.
        assertTrue(form.save.isDisabled)

        form.type("username", "uf-nieuw")
        form.type("password", "geheim")
        val start = form.input<DatePicker>("startdate")
        // The date is typed into the editor as day-month-year text; the assertion on startDate
        // reads it back as year, month, day.
        robot.clickOn(start.editor).push(KeyCode.CONTROL, KeyCode.A).write("01-02-2027")
        choose(form.input("standards"), "NT2")
        // Clicking memo adds Memo to the document modes; Report and Letter are already selected,
        // as the assertion on documentMode shows, and the email box stays off.
        robot.clickOn(robot.from(form.root).where { it is CheckBox && it.text == Messages["memo"] }.query<CheckBox>())
        assertFalse(robot.from(form.root).where { it is CheckBox && it.text == Messages["email"] }.query<CheckBox>().isSelected)
        choose(form.input("fontfamily"), "Verdana")
        choose(form.input("fontsize"), "24")
        choose(form.input("typemode"), Messages["continuous"])
        form.type("certificatenumber", "UF-1")
        form.type("fullname", "Nieuwe Leerling")
        form.type("email", "nieuw@example.nl")
        assertFalse(form.save.isDisabled)
        form.saveAndWait()

        // The id belongs to the form's model before saving, so the new user can be looked up by it
        // once the admin list shows it.
        val id = form.user.id
        waitFor { adminController.allUsers.any { it.id == id } }
        val stored = store.get(id)
        assertEquals("uf-nieuw", stored.principal.username)
        assertEquals(GROUP, stored.principal.group)
        assertEquals(Role.User, stored.principal.role)
        assertEquals(LocalDate(2027, 2, 1), stored.settings.startDate)
        assertEquals(Standards.NT2, stored.settings.standards)
        assertEquals(setOf(DocumentType.Report, DocumentType.Letter, DocumentType.Memo), stored.settings.documentMode)
        assertEquals("Verdana" to 24, stored.settings.fontFamily to stored.settings.fontSize)
        assertEquals(TypeMode.Continuous, stored.settings.typeMode)
        // The license is issued at midnight UTC of the start day and ends 24 * 7 * 24 = 4032
        // hours, i.e. 168 days, later, with the new username as holder.
        val issued = LocalDate(2027, 2, 1).atStartOfDayIn(TimeZone.UTC)
        assertEquals(License(id, "BA&T", "uf-nieuw", issued, issued.plus(24 * 7 * 24, DateTimeUnit.HOUR)), stored.license)
        assertEquals("Nieuwe Leerling" to "nieuw@example.nl", stored.profile.fullName to stored.profile.email)
        assertEquals("UF-1", stored.certificate?.number)
    }

    @Test
    fun `editing a user sends only what changed and the certificate type follows grade and standards`() {
        login("admin")
        val form = open { UserForm(adminController.find(student)) }
        val type = form.input<Label>("certificatetype")
        // With no grade chosen the label shows one certificate type; picking the grade and then
        // the NT2 standards each change it.
        assertEquals("Bewijs van deelname", type.text)
        // A grade item reads as its name followed by its date in parentheses.
        choose(form.input("grade"), "${grade.name} (${grade.date})")
        assertEquals("Certificaat Toetsenbordvaardigheid", type.text)
        choose(form.input("standards"), "NT2")
        assertEquals("Diploma Toetsenbordvaardigheid", type.text)
        // Appends "2" to the username; the password field is left alone, so the stored password
        // stays the old name.
        form.type("username", "2", replace = false)
        form.type("email", "leerling@example.nl")

        // Cleared right before saving so only the log lines of this save are counted.
        synchronized(sent) { sent.clear() }
        form.saveAndWait()
        // Takes the word between "event=" and "(" from each message, for example "EmailUpdated"
        // from "…event=EmailUpdated(…"; messages without that shape are dropped.
        val events = synchronized(sent) { sent.mapNotNull { Regex("event=(\\w+)\\(").find(it)?.groupValues?.get(1) } }
        // Compared as sets, so order and repeats don't matter; only changed parts send an event,
        // and the untouched password sends none.
        assertEquals(
            setOf("CredentialsUpdated", "LicenseUpdated", "StandardsUpdated", "EmailUpdated", "CertificateUpdated"),
            events.toSet()
        )
        val stored = store.get(student)
        assertEquals("uf-leerling2" to "uf-leerling", stored.principal.username to stored.password)
        assertEquals(Standards.NT2, stored.settings.standards)
        assertEquals(grade.id, stored.certificate?.gradeId)
        assertEquals("leerling@example.nl", stored.profile.email)
    }

    @Test
    fun `validators block saving with their messages`() {
        login("admin")
        val new = open { UserForm(GROUP) }
        // Lets the validators run once the form is shown, before its errors are read.
        WaitForAsyncUtils.waitForFxEvents()
        assertTrue(new.save.isDisabled)
        // A blank new form reports a single required message, not one for each empty field.
        assertEquals(listOf(viewModelBundle["required"]), new.errors())
        // The teacher account already uses this username, so the uniqueness check fails while the
        // password check passes.
        new.type("username", "uf-docent")
        new.type("password", "geheim")
        assertEquals(listOf(Messages["username.exists"]), new.errors())
        assertTrue(new.save.isDisabled)
        new.type("username", "uf-vrij")
        assertEquals(emptyList<String>(), new.errors())
        assertFalse(new.save.isDisabled)

        val edit = open { UserForm(adminController.find(noted)) }
        // Appending to the username of an existing user while the password is cleared leaves only
        // the required error.
        edit.type("username", "x", replace = false)
        edit.type("password", "")
        assertEquals(listOf(viewModelBundle["required"]), edit.errors())
        assertTrue(edit.save.isDisabled)
        edit.type("password", "nieuw")
        edit.type("email", "goed@example.nl; fout@; x@y")
        // Entries are split at "; "; the first one passes and the other two each follow the
        // message on their own line.
        assertEquals(listOf(Messages["email.invalid"] + "\nfout@\nx@y"), edit.errors())
        assertTrue(edit.save.isDisabled)
        // With two well-formed entries every validator passes and save is enabled again.
        edit.type("email", "goed@example.nl; ook@example.org")
        assertFalse(edit.save.isDisabled)
    }

    @Test
    fun `notes are added at the top, opened for editing and deleted`() {
        login("admin")
        val form = open { UserForm(adminController.find(noted)) }
        // The note editor's TextArea, looked up in every window because the editor opens outside
        // the form.
        fun noteText() = robot.where { it is TextArea }.query<TextArea>()
        // Saves the note with the first button of any button bar on screen.
        fun saveNote() = robot.clickOn(robot.lookup(".button-bar .button").query<Button>())
        robot.clickOn(Messages["action.new.note"])
        robot.clickOn(noteText()).write("Eerste notitie")
        saveNote()
        waitFor { form.user.notes.firstOrNull()?.text == "Eerste notitie" }
        val note = form.user.notes.first()
        // The new note is listed before the one seeded in setUp, and the store holds it under the
        // same id.
        assertEquals(listOf("Eerste notitie", "Oude notitie"), form.user.notes.toList().map { it.text })
        assertTrue(store.get(noted).notes.any { it.id == note.id && it.text == "Eerste notitie" })

        // Waits for pending FX events and then finds the cell by note id, because list cells are
        // reused and rebound when the notes change.
        fun cell(): ListCell<Note> {
            WaitForAsyncUtils.waitForFxEvents()
            return robot.from(form.root).where { it is ListCell<*> && (it.item as? Note)?.id == note.id }.query()
        }
        val creator = User.getDisplayName(userController.currentUser.value)
        val texts = robot.from(cell()).where { it is Text }.queryAll<Text>().map { it.text }
        // The cell shows the note's formatted time followed by the display name of the logged-in
        // admin who wrote it; the texts are printed if the check fails.
        assertTrue("${note.dateTime.formatted()} $creator" in texts, "$texts")

        // A double click opens the editor with the stored text, and the appended words are saved
        // to the same note id.
        robot.doubleClickOn(cell())
        assertEquals("Eerste notitie", noteText().text)
        robot.clickOn(noteText()).push(KeyCode.END).write(" bijgewerkt")
        saveNote()
        waitFor { form.user.notes.first().text == "Eerste notitie bijgewerkt" }
        assertEquals("Eerste notitie bijgewerkt", store.get(noted).notes.first { it.id == note.id }.text)

        // The context menu's edit opens the same text; saving it unchanged closes the editor,
        // which the wait below checks by the TextArea being gone.
        robot.rightClickOn(cell()).clickOn(Messages["action.edit.note"])
        assertEquals("Eerste notitie bijgewerkt", noteText().text)
        saveNote()
        waitFor { robot.where { it is TextArea }.tryQuery<Node>().isEmpty }

        // Deleting through the context menu removes the note both from the form's list and from
        // the store.
        robot.rightClickOn(cell()).clickOn(Messages["action.delete.note"])
        waitFor { form.user.notes.none { it.id == note.id } }
        assertTrue(store.get(noted).notes.none { it.id == note.id })
    }
}
