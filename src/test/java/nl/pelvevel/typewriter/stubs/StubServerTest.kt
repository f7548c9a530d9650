package nl.pelvevel.typewriter.stubs

import java.net.ServerSocket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import nl.pelvevel.typewriter.TestServer
import nl.pelvevel.typewriter.api.Activity
import nl.pelvevel.typewriter.api.Documents
import nl.pelvevel.typewriter.api.MailStatus
import nl.pelvevel.typewriter.api.Role
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.commands.UpdateUser
import nl.pelvevel.typewriter.api.events.EmailUpdated
import nl.pelvevel.typewriter.api.events.FullNameUpdated
import nl.pelvevel.typewriter.app.TypeWriterConfig
import nl.pelvevel.typewriter.app.admin.controller.AdminController
import nl.pelvevel.typewriter.app.client.RestClient
import nl.pelvevel.typewriter.app.client.RestClientException
import nl.pelvevel.typewriter.app.controller.InvalidCredentialsException
import nl.pelvevel.typewriter.app.controller.LoginException
import nl.pelvevel.typewriter.app.controller.UserController
import org.junit.jupiter.api.BeforeAll
import tornadofx.find

/** The client's own RestClient, UserController and AdminController against the server stand-in. */
class StubServerTest {

    companion object {
        @JvmStatic
        @BeforeAll
        fun startServer() {
            TestServer.start()
        }
    }

    private val userController = find<UserController>()

    private fun login(username: String): User = userController.login(username, username)

    private fun seedUser(username: String): User = RestClient.managedUsers().first { it.principal.username == username }

    @Test
    fun `login with a seed user`() {
        val user = login("teacher")
        assertEquals(Role.Teacher, user.principal.role)
        // A teacher manages the members and teachers of the groups taught, here Groep A only.
        val managed = RestClient.managedUsers()
        assertTrue(managed.any { it.principal.username == "anna" })
        assertTrue(managed.all { it.principal.group == "Groep A" || "Groep A" in it.principal.teaches })
    }

    @Test
    fun `wrong password gives InvalidCredentialsException`() {
        assertFailsWith<InvalidCredentialsException> { userController.login("admin", "wrong") }
    }

    @Test
    fun `no server gives LoginException`() {
        val closedPort = ServerSocket(0).use { it.localPort }
        TypeWriterConfig.baseUrl = URI("http://localhost:$closedPort")
        try {
            val e = assertFailsWith<LoginException> { login("admin") }
            assertFalse(e is InvalidCredentialsException)
        } finally {
            TypeWriterConfig.baseUrl = TestServer.baseUrl
        }
    }

    @Test
    fun `create, update, delete and restore a user`() {
        login("admin")
        val admin = find<AdminController>()
        val id = UUID.randomUUID()
        val username = "test-$id"

        admin.create(id, username, "secret", Role.User, "Groep A")
        assertEquals(username, RestClient.get(id).principal.username)

        admin.update(id, FullNameUpdated("Test Gebruiker"))
        assertEquals("Test Gebruiker", RestClient.get(id).profile.fullName)

        admin.delete(id)
        assertTrue(RestClient.deletedUsers().any { it.id == id })
        assertFalse(RestClient.managedUsers().any { it.id == id })

        admin.restore(id)
        assertEquals(username, RestClient.get(id).principal.username)
        assertTrue(RestClient.managedUsers().any { it.id == id })

        val e = assertFailsWith<RestClientException> { RestClient.get(UUID.randomUUID()) }
        assertEquals(404, e.responseCode)
    }

    @Test
    fun `queued commands wait while the server is unreachable and keep their order`() {
        login("admin")
        val cees = seedUser("cees").id
        val closedPort = ServerSocket(0).use { it.localPort }
        TypeWriterConfig.baseUrl = URI("http://localhost:$closedPort")
        try {
            RestClient.queueCommand(UpdateUser(cees, FullNameUpdated("Eerst")))
            RestClient.queueCommand(UpdateUser(cees, FullNameUpdated("Daarna")))
        } finally {
            TypeWriterConfig.baseUrl = TestServer.baseUrl
        }
        RestClient.queueCommand(UpdateUser(cees, EmailUpdated("cees@example.com")))
        assertEquals("Daarna", RestClient.get(cees).profile.fullName)
    }

    @Test
    fun `every call is recorded as activity`() {
        val me = login("employee")
        val activity = RestClient.activity(me.id)
        val last = activity.last { it.description == "GET /api/v2/me" }
        assertEquals(Activity.Kind.Query, last.kind)
        assertEquals(me.id, last.userId)
    }

    @Test
    fun `certificate download lands in a file`() {
        login("admin")
        val file = RestClient.certificate(seedUser("anna").id)
        assertEquals(TestServer.downloads, file.parent)
        assertEquals("certificaat-anna.html", file.fileName.toString())
        assertTrue(Files.readString(file).contains("Anna de Boer"))
    }

    @Test
    fun `resend mail sets the mail status to pending`() {
        login("admin")
        val bram = seedUser("bram")
        val message = bram.messagesReceived.first()
        assertTrue(RestClient.resendMail(bram.id, message.id).isNotBlank())
        assertEquals(MailStatus.Pending, RestClient.get(bram.id).messagesReceived.first { it.id == message.id }.mailStatus)
    }

    @Test
    fun `assets serve the example page of a document`() {
        val document = Documents.first { it.id == "twitter" }
        val client = HttpClient.newHttpClient()
        fun get(path: String) = client.send(
            HttpRequest.newBuilder(URI("${TestServer.baseUrl}/assets/$path")).build(),
            HttpResponse.BodyHandlers.ofString()
        )
        val page = get(document.html!!)
        assertEquals(200, page.statusCode())
        assertTrue(page.body().contains("Twitter"))
        assertEquals(404, get("document/report/unknown.html").statusCode())
    }
}
