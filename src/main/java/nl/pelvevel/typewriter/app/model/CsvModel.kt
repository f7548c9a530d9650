/*
 * Defines the columns a user export to CSV can contain, in four groups: principal, settings,
 * profile and last grade. Each column pairs a message key, whose localized text becomes its label,
 * with an observable enabled flag and a function that turns a User into a nullable cell string.
 * The enabled argument sets each column's initial state, so only some columns start switched on. A
 * null from an extractor means the user has no value for that column.
 */
package nl.pelvevel.typewriter.app.model

import java.time.Instant
import java.time.LocalDate

import javafx.beans.property.BooleanProperty
import javafx.beans.property.SimpleBooleanProperty

import kotlin.math.roundToInt

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.until

import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.api.now
import nl.pelvevel.typewriter.app.Messages
import nl.pelvevel.typewriter.app.formatted
import nl.pelvevel.typewriter.app.lastAssignmentResult
import nl.pelvevel.typewriter.app.lastGrade

import tornadofx.ViewModel

class CsvModel : ViewModel() {

    val principalColumns = listOf(
        CsvColumn("group", true) { it.principal.group },
        CsvColumn("username", true) { it.principal.username },
        CsvColumn("password", false) { it.password },
        CsvColumn("permissions", false) {
            Messages.get(it.principal.role.name.lowercase())
        },
        // An epoch timestamp is treated as not set
        CsvColumn("issuedat", false) {
            if (it.license?.issuedAt == Instant.EPOCH.toKotlinInstant()) null
            else it.license?.issuedAt?.formatted()
        },
        CsvColumn("expirationtime", false) {
            if (it.license?.expirationTime == Instant.EPOCH.toKotlinInstant()) null
            else it.license?.expirationTime?.formatted()
        }
    )

    val settingsColumns = listOf(
        CsvColumn("startdate", true) { it.settings.startDate.toJavaLocalDate().formatted() },

        CsvColumn("standards", true) { Messages.get(it.settings.standards.name.lowercase()) },

        CsvColumn("days.sincelastassignment", enabled = true) {
            // Counts whole days from the last assignment result's date-time until now in the
            // system time zone, so 36 hours gives 1. Users without a last assignment result get
            // null.
            it.lastAssignmentResult?.dateTime?.let { dateTime ->
                val days = dateTime.until(
                    now(),
                    DateTimeUnit.DAY,
                    TimeZone.currentSystemDefault(),
                )

                "$days ${Messages.get("days").lowercase()}"
            }
        },

        CsvColumn("certificatenumber", false) { it.certificate?.number },
    )

    val profileColumns = listOf(
        CsvColumn("fullname", false) { it.profile.fullName },
        CsvColumn("email", false) { it.profile.email },
        CsvColumn("birthdate", false) {
            // A birth date equal to epoch day zero is treated as not set, like the epoch license
            // timestamps above.
            if (it.profile.birthDate == LocalDate.ofEpochDay(0).toKotlinLocalDate()) null
            else it.profile.birthDate?.toJavaLocalDate()?.formatted()
        },
        CsvColumn("address", false) { it.profile.address },
        CsvColumn("city", false) { it.profile.city },
        CsvColumn("postalcode", false) { it.profile.postalCode },
        CsvColumn("phonenumber", false) { it.profile.phoneNumber },
        CsvColumn("classroom", false) { it.profile.classroom },
        CsvColumn("photoallowed", false) {
            // This column is never null: false gives the localized "no".
            if (it.profile.photoAllowed) Messages.get("yes") else Messages.get("no")
        },
    )

    val lastGradeColumns = listOf(
        CsvColumn("name", true) { it.lastGrade?.name },
        CsvColumn("date", true) { it.lastGrade?.date?.formatted() },
        CsvColumn("accuracy", true) { it.lastGrade?.accuracy?.roundToInt()?.toString() },
        CsvColumn("cpm", true) { it.lastGrade?.charactersPerMinute?.roundToInt()?.toString() },
        CsvColumn("letter", true) { it.lastGrade?.letter },
        CsvColumn("memo", true) { it.lastGrade?.memo },
        CsvColumn("report", true) { it.lastGrade?.report },
    )

    /**
     * The getter builds a new list on each access, in group order, but holds the same column
     * instances, so toggling a column's enabled flag shows through every list.
     */
    val allColumns: List<CsvColumn>
        get() = principalColumns + settingsColumns + profileColumns + lastGradeColumns

    inner class CsvColumn(
        val name: String,
        enabled: Boolean,
        val f: (User) -> String?,
    ) {
        val label = Messages.get(name)
        /**
         * The property's bean is this column and its name is the message key.
         */
        val enabled: BooleanProperty = SimpleBooleanProperty(this, name, enabled)
    }
}
