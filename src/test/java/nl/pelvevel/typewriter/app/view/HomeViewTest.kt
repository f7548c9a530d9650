/*
 * Drives the home page through TestFX on the program's primary stage and checks its login, logout,
 * navigation, password toggle, keyboard dialog and configuration form. Logins type into HomeView's
 * own fields and click the login button; the results are read from the progress label, the
 * controllers and which nodes are shown. backToLoggedOut after each test restores the base URL
 * that a test may point elsewhere and logs out if a session is open, so each test starts logged
 * out against TestServer.
 */
package nl.pelvevel.typewriter.app.view

import java.net.ServerSocket
import java.net.URI
import java.util.concurrent.TimeUnit
import javafx.scene.Node
import javafx.scene.control.Button
import javafx.scene.control.Hyperlink
import javafx.scene.control.Label
import javafx.scene.control.TextField
import javafx.scene.control.ToggleButton
import javafx.scene.input.KeyCode
import javafx.scene.text.Text
import javafx.stage.Stage
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import nl.pelvevel.typewriter.TestServer
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.TypeWriterConfig
import nl.pelvevel.typewriter.app.TypeWriterConfigForm
import nl.pelvevel.typewriter.app.admin.view.TeacherView
import nl.pelvevel.typewriter.app.logging.StaticLoggingContextMap
import nl.pelvevel.typewriter.app.openDialog
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeAll
import org.testfx.api.FxRobot
import org.testfx.util.WaitForAsyncUtils
import tornadofx.FX
import tornadofx.find

/** The login page as the program opens it, against the server stand-in. */
class HomeViewTest : FxRobot() {

    companion object {
        @JvmStatic
        @BeforeAll
        fun startProgram() {
            // The value is read and dropped; reading it is all the setup needs.
            TestServer.program
        }
    }

    private val homeView get() = find<HomeView>()

    private fun waitUntil(condition: () -> Boolean) = WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, condition)

    private inline fun <reified T : Node> nodes(crossinline test: (T) -> Boolean) =
        lookup<Node> { it is T && test(it) }.queryAll<T>()

    private inline fun <reified T : Node> node(crossinline test: (T) -> Boolean) = nodes(test).first()

    /**
     * True only when the node and all its ancestors are visible, since isVisible of a node stays
     * true while a parent hides it.
     */
    private val Node.shown get() = generateSequence(this) { it.parent }.all { it.isVisible }

    private fun link(text: String) = node<Hyperlink> { it.text == text && it.isVisible }

    private fun login(username: String, password: String) {
        // The username is selected before writing so an earlier value is replaced; the password
        // field is written as is, so it must be empty beforehand.
        clickOn(homeView.usernameField).push(KeyCode.CONTROL, KeyCode.A).write(username)
        clickOn(homeView.passwordField).write(password)
        clickOn(node<Button> { it.text == Messages["login"] })
    }

    @AfterEach
    fun backToLoggedOut() {
        // Undoes a test that pointed the program at another server.
        TypeWriterConfig.baseUrl = TestServer.baseUrl
        if (homeView.userController.authenticated.value) {
            interact { homeView.userController.logout() }
            waitUntil { !homeView.userController.authenticated.value }
        }
    }

    @Test
    fun `the program opens maximized on the home page with the focus on the user name`() {
        val stage = FX.primaryStage
        assertTrue(stage.isMaximized)
        assertTrue(link(Messages["home"]).isVisible)
        assertTrue(nodes<Text> { it.text.startsWith("Welkom bij de computer typecursus") }.isNotEmpty())
        waitUntil { homeView.usernameField.isFocused }
    }

    @Test
    fun `a wrong password or an unreachable server shows why the login failed`() {
        login("teacher", "wrong")
        waitUntil { homeView.progressLabel.text == Messages["error.invalidcredentials"] }
        // A failed login empties the password field and leaves no principal name in the logging
        // context.
        assertEquals("", homeView.passwordField.text)
        assertNull(StaticLoggingContextMap["principal.name"])

        // Port 0 gives a free port; the socket is closed at once, so nothing listens there and the
        // login cannot connect.
        TypeWriterConfig.baseUrl = URI("http://localhost:${ServerSocket(0).use { it.localPort }}")
        login("teacher", "teacher")
        waitUntil { homeView.progressLabel.text == Messages["error.connectionfailed"] }
        assertFalse(homeView.userController.authenticated.value)
    }

    @Test
    fun `a teacher logs in, gets the admin lists and logs out again`() {
        val texts = mutableListOf<String?>()
        // Records every progress text so the first one, shown while the login runs, can be checked
        // after it ends.
        homeView.progressLabel.textProperty().addListener { _, _, text -> texts += text }
        login("teacher", "teacher")
        waitUntil { homeView.userController.authenticated.value }
        assertEquals(Messages["login.busy"], texts.first())
        val welcome = node<Label> { it.text == Messages["welcome"] }
        waitUntil { welcome.shown && !homeView.usernameField.shown }
        waitUntil { homeView.adminController.allUsers.any { it.principal.username == "anna" } }
        // A teacher's lists hold only users of the groups taught.
        assertTrue(homeView.adminController.allUsers.none { it.principal.group == "Groep B" })

        clickOn(link(Messages["logout"]))
        waitUntil { homeView.usernameField.shown && !welcome.shown }
    }

    @Test
    fun `the back link of another page returns home`() {
        login("teacher", "teacher")
        waitUntil { homeView.userController.authenticated.value }
        clickOn(link(Messages["adminpanel"]))
        waitUntil { FX.primaryStage.scene.root == find<TeacherView>().root }
        clickOn(link(Messages["back"]))
        waitUntil { FX.primaryStage.scene.root == homeView.root }
    }

    @Test
    fun `the question mark shows the password as plain text`() {
        clickOn(homeView.passwordField).write("geheim")
        val toggle = node<ToggleButton> { it.text == "?" }
        clickOn(toggle)
        // The plain field is another TextField carrying the typed password.
        val plain = node<TextField> { it !== homeView.passwordField && it.text == "geheim" }
        assertTrue(plain.isVisible && !homeView.passwordField.isVisible)
        clickOn(toggle)
        assertTrue(!plain.isVisible && homeView.passwordField.isVisible)
        // Cleared so later logins, which write without clearing, start from an empty password
        // field.
        interact { homeView.passwordField.clear() }
    }

    @Test
    fun `the keyboard window shows the directive on no and closes on yes`() {
        clickOn(Messages["connect_to_keyboard"])
        waitUntil { nodes<Button> { it.text == Messages["no"] }.isNotEmpty() }
        clickOn(Messages["no"])
        assertTrue(nodes<Label> { it.text == Messages["connectkeyboard.directive"] }.isNotEmpty())
        clickOn(Messages["yes"])
        waitUntil { nodes<Label> { it.text == Messages["connectkeyboard.question"] }.isEmpty() }
    }

    @Test
    fun `the configuration form changes the server and refuses an invalid URL`() {
        interact { openDialog(TypeWriterConfigForm) }
        val save = node<Button> { it.text == Messages["save"] }
        // The URL field is the TextField sharing the save button's parent.
        val url = from(save.parent).lookup<Node> { it is TextField }.query<TextField>()
        // The new window is placed after it shows; clicks must wait for that.
        sleep(500)
        // The field follows the toggles however long the form has been open.
        System.gc()
        // The local toggle fills the field from the environments map.
        clickOn(Messages["local"])
        assertEquals(TypeWriterConfig.environments["local"], url.text)
        // A space in the host makes the URL invalid, which disables save.
        clickOn(url).push(KeyCode.CONTROL, KeyCode.A).write("http://local host")
        waitUntil { save.isDisabled }
        // A well-formed URL enables save again, and saving makes it the base URL that
        // backToLoggedOut later restores.
        push(KeyCode.CONTROL, KeyCode.A).write("http://localhost:9")
        waitUntil { !save.isDisabled }
        clickOn(save)
        waitUntil { (save.scene.window as Stage).isShowing.not() }
        assertEquals(URI("http://localhost:9"), TypeWriterConfig.baseUrl)
    }
}
