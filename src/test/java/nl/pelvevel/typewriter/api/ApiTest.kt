/*
 * Checks the API model on fixed inputs: values written by the shared json instance read back
 * equal, older stored JSON is upcast into the current shape, and the pure helpers on lists, roles,
 * principals, messages, templates, grades and certificate types return set results. Tests share
 * one fixed id and instant; randomUUID appears only where an id must differ or match nothing.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlinx.datetime.Instant
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.pelvevel.typewriter.api.commands.Command
import nl.pelvevel.typewriter.api.commands.UpdateUser
import nl.pelvevel.typewriter.api.events.FontUpdated
import nl.pelvevel.typewriter.api.query.QPrincipal

class ApiTest {
    private val id = UUID.fromString("11111111-2222-3333-4444-555555555555")
    private val time = Instant.parse("2026-03-01T10:00:00Z")

    /**
     * The given id fills two positions, so markAsRead and updateMailStatus find each message by
     * it; every message starts unread.
     */
    private fun message(id: UUID) = Message(id, time, id, "Juf", "Hallo", TextContent.ofPlain("hoi"), false, MailStatus.Unknown)

    private fun grade(cpm: Double, report: String?, letter: String?, memo: String?) =
        Grade(id, time, "Toets", accuracy = 95.0, charactersPerMinute = cpm, report = report, letter = letter, memo = memo)

    @Test
    fun `a command with an event survives a JSON round trip`() {
        // Going through the Command base serializer, the JSON must name the subclass so UpdateUser
        // and its nested event come back equal.
        val command: Command = UpdateUser(id, FontUpdated("Arial", 24))
        val text = json.encodeToString(PolymorphicSerializer(Command::class), command)
        assertEquals(command, json.decodeFromString(PolymorphicSerializer(Command::class), text))
    }

    @Test
    fun `stored users of older forms are upcast`() {
        // Older shape: settings without documentMode or standards, notes without ids, plain-text
        // messages, results with id and document.
        val stored = json.parseToJsonElement("""{
            "settings": {"startDate": "2026-01-05", "courseType": "TypingCertificate", "dyslexia": true, "typeMode": "Blocking"},
            "notes": [{"text": "  "}, {"dateTime": "2026-01-05T10:00:00Z", "text": "goed bezig"}],
            "messagesReceived": [{"id": "$id", "text": "oud bericht"}],
            "documentResults": [{"id": "$id", "dateTime": "2026-01-05T10:00:00+01:00", "document": "d1"}]
        }""")
        val user = User.upcast(stored).jsonObject
        // No documentMode was stored, so upcast must create one holding Report then Email, in that
        // order.
        assertEquals(listOf("Report", "Email"), user["settings"]!!.jsonObject["documentMode"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals("Dyslexia", user["settings"]!!.jsonObject["standards"]!!.jsonPrimitive.content)
        val notes = user["notes"]!!.jsonArray
        // The note with blank text is dropped.
        assertEquals(1, notes.size)
        // The kept note must have gained an id; fromString throws if it is not a UUID.
        UUID.fromString(notes[0].jsonObject["id"]!!.jsonPrimitive.content)
        val message = user["messagesReceived"]!!.jsonArray[0].jsonObject
        // The old plain text ends up nested as content.content.
        assertEquals("oud bericht", message["content"]!!.jsonObject["content"]!!.jsonPrimitive.content)
        assertEquals("00000000-0000-0000-0000-000000000000", message["senderId"]!!.jsonPrimitive.content)
        val result = user["documentResults"]!!.jsonArray[0].jsonObject
        // The result's old id moves to collectionId.
        assertEquals(id.toString(), result["collectionId"]!!.jsonPrimitive.content)
        // The new id adds 1767603600, the epoch seconds of the stored dateTime (09:00 UTC after
        // its +01:00 offset), to id's low 64 bits.
        assertEquals(UUID(id.mostSignificantBits, id.leastSignificantBits + 1767603600).toString(), result["id"]!!.jsonPrimitive.content)

        // Upcasting settings on their own also swaps dyslexia for standards and drops the old key.
        val dyslexia = Settings.upcast(json.parseToJsonElement("""{"dyslexia": true}""")) as JsonObject
        assertEquals("Dyslexia", dyslexia["standards"]!!.jsonPrimitive.content)
        assertNull(dyslexia["dyslexia"])
    }

    @Test
    fun `list helpers replace, remove and update by key`() {
        val list = mutableListOf("a", "b", "c")
        list.update(listOf("c", "d", "a"))
        // b, missing from the new list, is dropped and d appended, while a stays ahead of c as in
        // the old order.
        assertEquals(listOf("a", "c", "d"), list)
        // Items are matched by their first character: bb replaces b, d with no match is appended,
        // and bx removes b.
        assertEquals(listOf("a", "bb", "c"), listOf("a", "b", "c").replace("bb") { it.first() })
        assertEquals(listOf("a", "b", "c", "d"), listOf("a", "b", "c").replace("d") { it.first() })
        assertEquals(listOf("a", "c"), listOf("a", "b", "c").remove("bx") { it.first() })

        val other = UUID.randomUUID()
        val messages = listOf(message(id), message(other))
        assertEquals(listOf(true, false), messages.markAsRead(id).map { it.read })
        assertEquals(MailStatus.Sent, messages.updateMailStatus(other, MailStatus.Sent)[1].mailStatus)
        // An id matching no message throws.
        assertFailsWith<NoSuchElementException> { messages.markAsRead(UUID.randomUUID()) }
    }

    @Test
    fun `claims are the role and every lower role except blocked and demo`() {
        assertEquals(listOf("User", "Teacher"), Role.Teacher.claims)
        assertEquals(emptyList(), Role.Demo.claims)
    }

    @Test
    fun `a principal gets the group's settings and a room fitting the role`() {
        val room = MeetRoom("les", true, "https://meet/join", "https://meet/moderate")
        val group = Group("Groep A", chatEnabled = true, examEnabled = false, meetRoom = room)
        val teacher = QPrincipal(UserPrincipal(id, "juf", "Personeel", Role.Teacher, listOf("Groep A")), group)
        val student = QPrincipal(UserPrincipal(id, "piet", "Groep A", Role.User, emptyList()), group)
        assertEquals(room, teacher.meetRoom)
        // The student gets the same room with an empty moderator URL.
        assertEquals(room.copy(moderatorUrl = ""), student.meetRoom)
        assertEquals(true, student.chatEnabled)
        // A disabled room gives no room at all.
        assertNull(QPrincipal(UserPrincipal(id, "piet", "Groep A", Role.User, emptyList()), group.copy(meetRoom = room.copy(enabled = false))).meetRoom)
    }

    @Test
    fun `web socket messages are typed by the body's class`() {
        val principal = UserPrincipal(id, "piet", "Groep A", Role.User, emptyList())
        assertEquals("UserPrincipal", WebSocketMessage.create(id, "query", principal).type)
        val list = WebSocketMessage.create(id, "query", listOf(principal))
        // A list body is typed by its element class plus [].
        assertEquals("UserPrincipal[]", list.type)
        assertEquals("piet", list.body.jsonArray[0].jsonObject["username"]!!.jsonPrimitive.content)
    }

    @Test
    fun `maps decode through the shared JSON`() {
        // An unknown key with a null value is ignored.
        val principal = json.decodeFromMap<UserPrincipal>(
            mapOf("id" to id.toString(), "username" to "piet", "group" to "A", "role" to "User", "teaches" to listOf("B"), "extra" to null)
        )
        assertEquals(listOf("B"), principal.teaches)
        // A map holding a Set and no other keys must fail with IllegalArgumentException.
        assertFailsWith<IllegalArgumentException> { json.decodeFromMap<UserPrincipal>(mapOf("teaches" to setOf("B"))) }
    }

    @Test
    fun `the certificate type follows speed, accuracy and document grades`() {
        val normal = Standards.Normal
        // With no grade the result is BewijsVanDeelname.
        assertEquals(CertificateType.BewijsVanDeelname, CertificateType.determine(null, normal))
        // Across these rows, 120 cpm or more gives a Diploma and 100 a Certificaat; three passing
        // documents give Tekstverwerking, report and memo alone Computertypen, a failing or
        // missing report or memo Toetsenbordvaardigheid.
        assertEquals(CertificateType.DiplomaTekstverwerking, CertificateType.determine(grade(130.0, "7", "6,5", "8"), normal))
        assertEquals(CertificateType.DiplomaComputertypen, CertificateType.determine(grade(120.0, "7", null, "8"), normal))
        assertEquals(CertificateType.DiplomaToetsenbordvaardigheid, CertificateType.determine(grade(120.0, "5", "7", null), normal))
        assertEquals(CertificateType.CertificaatTekstverwerking, CertificateType.determine(grade(100.0, "7", "6", "6"), normal))
        assertEquals(CertificateType.CertificaatComputertypen, CertificateType.determine(grade(100.0, "7", null, "6"), normal))
        assertEquals(CertificateType.CertificaatToetsenbordvaardigheid, CertificateType.determine(grade(100.0, "", null, null), normal))
        // Under NT2 the same 100 cpm with no documents already yields a Diploma.
        assertEquals(CertificateType.DiplomaToetsenbordvaardigheid, CertificateType.determine(grade(100.0, null, null, null), Standards.NT2))
    }

    @Test
    fun `templates fill in their placeholders`() {
        val template = Template("Welkom", TemplateType.Message, TextContent.ofPlain("Beste {cursist}, tot {startDag}. {onbekend}"))
        // Known placeholders are filled; {onbekend}, with no value given, is left as written.
        assertEquals("Beste Piet, tot maandag. {onbekend}", template.render(mapOf("cursist" to "Piet", "startDag" to "maandag")).content)
    }

    @Test
    fun `only grades of six or more are kept`() {
        // Whitespace is trimmed and 7,0 reduced to 7; 5,9 is below six and a word is no grade, so
        // both give null.
        assertEquals("7", Grade.takeIfPositiveGrade(" 7,0 "))
        assertNull(Grade.takeIfPositiveGrade("5,9"))
        assertNull(Grade.takeIfPositiveGrade("goed"))
    }
}
