/*
 * Drives the admin panel, TeacherView, through TestFX on the program's primary stage, logged in as
 * a teacher or as the admin, and checks the group tree, the user overview tables, dialogs and the
 * files that actions write. Each test starts with open, which logs in, loads the admin lists,
 * clicks the panel link and waits for the panel to become the scene root; logout after each test
 * closes internal windows, goes back home and logs out. Most reads of JavaFX state go through
 * waitUntil, which evaluates them on the FX thread. The tree's first root child holds the groups
 * with their members; for the admin a second child holds deleted users.
 */
package nl.pelvevel.typewriter.app.admin.view

import java.io.File
import java.nio.file.Files
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import javafx.geometry.Point2D
import javafx.scene.Node
import javafx.scene.control.Button
import javafx.scene.control.ButtonBar
import javafx.scene.control.ButtonType
import javafx.scene.control.ComboBox
import javafx.scene.control.Hyperlink
import javafx.scene.control.ListCell
import javafx.scene.control.TableCell
import javafx.scene.control.TableRow
import javafx.scene.control.TableView
import javafx.scene.control.TextField
import javafx.scene.control.TreeCell
import javafx.scene.control.TreeItem
import javafx.scene.control.TreeView
import javafx.scene.web.WebView
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import nl.pelvevel.typewriter.TestServer
import nl.pelvevel.typewriter.api.Activity
import nl.pelvevel.typewriter.api.AssignmentResult
import nl.pelvevel.typewriter.api.DocumentResult
import nl.pelvevel.typewriter.api.Message
import nl.pelvevel.typewriter.api.Template
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.controller.UserController
import nl.pelvevel.typewriter.app.isAdmin
import nl.pelvevel.typewriter.app.view.HomeView
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeAll
import org.testfx.api.FxRobot
import org.testfx.api.FxToolkit
import org.testfx.util.WaitForAsyncUtils
import tornadofx.FX
import tornadofx.Field
import tornadofx.InternalWindow
import tornadofx.find

/** The admin panel as teachers and the admin use it, against the server stand-in. */
class TeacherViewTest : FxRobot() {

    companion object {
        @JvmStatic
        @BeforeAll
        fun startProgram() {
            // The value is read and dropped; only reading it is needed here, before the stage is
            // sized.
            TestServer.program
            // Xvfb has no window manager to maximize the window, and the panel needs the width
            FxToolkit.setupStage { it.x = 0.0; it.y = 0.0; it.width = 1600.0; it.height = 1000.0 }
        }
    }

    private val userController get() = find<UserController>()
    private val adminController get() = find<AdminController>()
    @Suppress("UNCHECKED_CAST")
    private val tree get() = find<TeacherView>().root.lookup(".tree-view") as TreeView<Any>
    /**
     * The first child of the tree root is the groups branch, for teachers and admin alike.
     */
    private val groups get() = tree.root.children[0]

    /** Waits for a condition read on the FX thread, which changes the screen meanwhile. */
    private fun waitUntil(seconds: Long = 10, condition: () -> Boolean) =
        WaitForAsyncUtils.waitFor(seconds, TimeUnit.SECONDS) { WaitForAsyncUtils.asyncFx(Callable(condition)).get() }

    /**
     * Only visible nodes of type T are kept, so hidden copies on other pages never match.
     */
    private inline fun <reified T : Node> nodes(crossinline test: (T) -> Boolean) =
        lookup<Node> { it is T && it.isVisible && test(it) }.queryAll<T>()

    /**
     * first() throws NoSuchElementException when nothing matches, so callers wait for the node
     * before using it.
     */
    private inline fun <reified T : Node> node(crossinline test: (T) -> Boolean = { true }) = nodes(test).first()

    /**
     * A User item is named by its username; any other item, a group name or a heading, by its
     * value.
     */
    private fun name(item: TreeItem<Any>) = (item.value as? User)?.principal?.username ?: item.value

    private fun names(item: TreeItem<Any>) = item.children.map(::name)

    private fun link(text: String) = node<Hyperlink> { it.text == text }

    /** Logs in as [username] (password alike), loads the admin lists as the login does and opens the panel. */
    private fun open(username: String) {
        val user = userController.login(username, username)
        interact { adminController.refresh(user.isAdmin()) }
        // A teacher gets no deleted users, so that list is only awaited for the admin, whose tree
        // needs it for its second branch.
        waitUntil { adminController.allUsers.isNotEmpty() && (!user.isAdmin() || adminController.deletedUsers.isNotEmpty()) }
        clickOn(link(Messages["adminpanel"]))
        waitUntil { FX.primaryStage.scene.root == find<TeacherView>().root }
    }

    private fun select(name: String) {
        // Expands every group and the last root child, which is the deleted branch for the admin
        // and the groups branch itself for a teacher, since cells exist only for shown rows.
        interact { groups.children.forEach { it.isExpanded = true }; tree.root.children.last().isExpanded = true }
        waitUntil { nodes<TreeCell<*>> { it.text == name }.isNotEmpty() }
        clickOn(node<TreeCell<*>> { it.text == name })
    }

    private fun fill(label: String, text: String) {
        // Finds the TextField inside the Field with this label, erases as many characters as it
        // holds (zero for null text) and types the new text.
        val field = from(node<Field> { it.text == label }).lookup<Node> { it is TextField }.query<TextField>()
        clickOn(field).eraseText(field.text?.length ?: 0).write(text)
    }

    /** Tables recreate their cells as the user is updated, so a row is clicked by its place. */
    private fun doubleClickOnPlace(row: () -> Node) {
        // Screen bounds are read on the FX thread in one go, then the robot double-clicks their
        // centre, so a cell swapped out between lookup and click does no harm.
        val place = WaitForAsyncUtils.asyncFx(Callable { row().let { it.localToScreen(it.boundsInLocal) } }).get()
        moveTo(Point2D(place.centerX, place.centerY)).doubleClickOn()
    }

    @AfterEach
    fun logout() {
        // Closes any internal dialog left open, each on the FX thread, before the back link can be
        // clicked.
        nodes<InternalWindow> { true }.forEach { interact { it.close() } }
        clickOn(link(Messages["back"]))
        waitUntil { FX.primaryStage.scene.root == find<HomeView>().root }
        // Two tests also call this in the middle to switch accounts, and it runs again after each
        // test.
        interact { userController.logout() }
        waitUntil { userController.currentUser.value == null }
    }

    @Test
    fun `a teacher sees only the groups they teach, the admin all groups and the deleted users`() {
        open("teacher")
        // A teacher's tree has only the groups heading and only the one group taught.
        assertEquals(listOf(Messages["groups"]), tree.root.children.map { it.value })
        assertEquals(listOf("Groep A"), names(groups))
        assertTrue(names(groups.children[0]).containsAll(listOf("anna", "bram")))
        logout()
        open("admin")
        // The admin's tree adds the deleted heading, with every group and a deleted user under it.
        assertEquals(listOf(Messages["groups"], Messages["deleted"]), tree.root.children.map { it.value })
        assertTrue(names(groups).containsAll(listOf("BA&T", "Groep A", "Groep B", "Personeel")))
        assertTrue(names(tree.root.children[1]).contains("dirk"))
    }

    @Test
    fun `selecting a user shows the overview, where a document opens its example page and text`() {
        open("teacher")
        select("anna")
        // The overview is shown once a table holds assignment results.
        assertTrue(nodes<TableView<*>> { it.items?.firstOrNull() is AssignmentResult }.isNotEmpty())
        // Double-clicks the row of one document inside the documents section, matched by its
        // document field rather than its position.
        doubleClickOn(from(lookup(Messages["documents"]).query<Node>()).lookup<Node> { it is TableRow<*> && it.isVisible && (it.item as? DocumentResult)?.document == "kennisnet" }.query<Node>())
        // The example page may take long to load, so this wait allows thirty seconds for a WebView
        // showing an assets page with the example text.
        waitUntil(30) {
            nodes<WebView> { it.engine.location.contains("/assets/") }
                .any { it.engine.document?.documentElement?.textContent.orEmpty().contains("Voorbeeld van een document") }
        }
        // The plain text shows as typed, angle brackets included.
        waitUntil { nodes<WebView> { true }.any { it.engine.document?.documentElement?.textContent.orEmpty().contains("Jan <jan@kennisnet.example>") } }
    }

    @Test
    fun `the admin restores a deleted user and deletes it again`() {
        open("admin")
        select("dirk")
        clickOn(Messages["action.restore.user"])
        // Restoring puts the user back in its group, and the tree selection follows it there.
        waitUntil { tree.selectionModel.selectedItem?.parent?.value == "Groep B" }
        clickOn(Messages["action.delete.user"])
        // Deleting asks for confirmation; the OK button is matched by the platform's ButtonType
        // text.
        clickOn(node<Button> { it.text == ButtonType.OK.text })
        // The selection then moves under the deleted branch and the client's deleted list holds
        // the user again.
        waitUntil { tree.selectionModel.selectedItem?.parent == tree.root.children[1] }
        assertTrue(adminController.deletedUsers.any { it.principal.username == "dirk" })
    }

    @Test
    fun `a new grade shows in the overview at once, and so does an edited one`() {
        open("teacher2")
        select("cees")
        clickOn(Messages["action.new.grade"])
        fill(Messages["name"], "Tussentoets")
        fill(Messages["cpm"], "140")
        fill(Messages["percentcorrect"], "93")
        clickOn(Messages["save"])
        waitUntil { nodes<TableCell<*, *>> { it.text == "Tussentoets" }.isNotEmpty() }

        doubleClickOnPlace { node<TableCell<*, *>> { it.text == "Tussentoets" } }
        // The report mark is typed with a decimal comma and shows in the table the same way once
        // saved.
        fill(Messages["report"], "8,5")
        clickOn(Messages["save"])
        waitUntil { nodes<TableCell<*, *>> { it.text == "8,5" }.isNotEmpty() }
    }

    @Test
    fun `a message from a template is saved as a draft, reopened and sent, and shows in the overview`() {
        open("teacher")
        select("bram")
        clickOn(Messages["action.message.user"])
        waitUntil { nodes<ComboBox<*>> { it.items.firstOrNull() is Template }.isNotEmpty() }
        val templates = node<ComboBox<Template>> { it.items.firstOrNull() is Template }
        // Picks the second template on the FX thread; the rows below are matched by that
        // template's subject.
        interact { templates.selectionModel.select(1) }
        clickOn(Messages["save"])
        // Table rows whose Message has the chosen template's subject and whose draft flag equals
        // the argument.
        val rows = { draft: Boolean -> nodes<TableRow<*>> { (it.item as? Message)?.run { subject == templates.items[1].subject && this.draft == draft } == true } }
        waitUntil { rows(true).isNotEmpty() }

        // Reopening the draft and sending it replaces the draft row with a sent one.
        doubleClickOnPlace { rows(true).first() }
        clickOn(Messages["send"])
        waitUntil { rows(false).isNotEmpty() }
    }

    @Test
    fun `the group form renames a group of a teacher, who keeps seeing it, and the admin moves a teacher in, and out while renaming`() {
        open("teacher2")
        // Renames the teacher's group and then back, checking each time that the teacher still
        // sees it with its member.
        for ((from, to) in listOf("Groep B" to "Groep B2", "Groep B2" to "Groep B")) {
            select(from)
            clickOn(Messages["action.edit.group"])
            fill(Messages["name"], to)
            // Takes the first visible save button, since more than one may be showing.
            clickOn(nodes<Button> { it.text == Messages["save"] }.first())
            waitUntil { names(groups) == listOf(to) && names(groups.children[0]).contains("cees") }
        }
        logout()
        open("admin")
        val teacher2 = adminController.allUsers.first { it.principal.username == "teacher2" }.id
        // Moved out while the group is renamed, teacher2 keeps neither the old name nor the new one.
        for ((button, to) in listOf("move-to-target-button" to "Groep A", "move-to-source-button" to "Groep A2")) {
            select("Groep A")
            clickOn(Messages["action.edit.group"])
            fill(Messages["name"], to)
            clickOn(node<ListCell<*>> { (it.item as? User)?.id == teacher2 })
            clickOn(node<Button> { button in it.styleClass })
            clickOn(nodes<Button> { it.text == Messages["save"] }.first())
            // startsWith covers both names: the teacher must teach a group starting with that
            // prefix exactly when the pass moved them in.
            waitUntil { nodes<InternalWindow> { true }.isEmpty() && TestServer.server.store.get(teacher2).principal.teaches.any { it.startsWith("Groep A") } == (to == "Groep A") }
        }
        // Renames the group back so later tests find it under its first name.
        select("Groep A2")
        clickOn(Messages["action.edit.group"])
        fill(Messages["name"], "Groep A")
        clickOn(nodes<Button> { it.text == Messages["save"] }.first())
        waitUntil { "Groep A" in names(groups) && "Groep A2" !in names(groups) }
    }

    @Test
    fun `the activity of a user is listed`() {
        open("admin")
        select("admin")
        clickOn(Messages["action.activity"])
        waitUntil { nodes<TableView<*>> { it.items?.firstOrNull() is Activity }.isNotEmpty() }
    }

    @Test
    fun `the certificate of a user is downloaded`() {
        open("teacher")
        select("anna")
        clickOn(Messages["action.certificate"])
        // The certificate counts as downloaded once a file named with the user's username appears
        // in the downloads folder.
        waitUntil { Files.list(TestServer.downloads).use { files -> files.anyMatch { it.fileName.toString().contains("anna") } } }
    }

    @Test
    fun `the export of a group writes the chosen columns of its members`() {
        open("teacher")
        select("Groep A")
        clickOn(Messages["action.export.group"])
        clickOn(Messages["fullname"])
        // Taken before the click so the wait below ignores export files left by earlier runs.
        val start = System.currentTimeMillis()
        clickOn(node<Button> { it.text == Messages["export"] && it.parent.parent is ButtonBar })
        val tmp = File(System.getProperty("java.io.tmpdir"))
        // A file must start with "export" and be modified no earlier than one second before the
        // click, allowing for coarse file times.
        waitUntil { tmp.listFiles { f -> f.name.startsWith("export") && f.lastModified() >= start - 1000 }!!.isNotEmpty() }
        // Reads the newest such file and deletes it after reading.
        val file = tmp.listFiles { f -> f.name.startsWith("export") }!!.maxBy { it.lastModified() }
        val lines = file.readLines().also { file.delete() }
        // The header holds the chosen column quoted, a member shows in a row, and no row names
        // another group.
        assertTrue(lines[0].contains("\"${Messages["fullname"]}\"") && lines.any { it.contains("\"anna\"") })
        assertTrue(lines.none { it.contains("Groep B") })
    }
}
