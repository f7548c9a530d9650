/*
 * Edit model for a grade, filled from an existing Grade or from defaults. toItem turns the edited
 * properties back into a Grade that keeps the same id and creation instant.
 */
package nl.pelvevel.typewriter.app.model

import java.util.UUID
import javafx.beans.property.SimpleDoubleProperty
import javafx.beans.property.SimpleObjectProperty
import javafx.beans.property.SimpleStringProperty
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.toLocalDateTime
import nl.pelvevel.typewriter.api.Grade
import nl.pelvevel.typewriter.api.now
import tornadofx.ViewModel

class GradeModel(val input: Grade? = null): ViewModel() {
    /**
     * A new grade gets a random id here, and an existing one keeps its own, so every toItem call
     * on this model returns the same id.
     */
    val id = input?.id ?: UUID.randomUUID()
    private val dateTime = input?.dateTime ?: now()

    val name = SimpleStringProperty(this, "name", input?.name)
    /**
     * Without an input date, this defaults to the UTC calendar date of dateTime, converted to
     * java.time LocalDate for the JavaFX property.
     */
    val date = SimpleObjectProperty(this, "date", (input?.date ?: dateTime.toLocalDateTime(TimeZone.UTC).date).toJavaLocalDate())
    val accuracy = SimpleDoubleProperty(this, "accuracy", input?.accuracy ?: 0.0)
    val charactersPerMinute = SimpleDoubleProperty(this, "charactersPerMinute", input?.charactersPerMinute ?: 0.0)
    val report = SimpleStringProperty(this, "report", input?.report)
    val letter = SimpleStringProperty(this, "letter", input?.letter)
    val memo = SimpleStringProperty(this, "memo", input?.memo)

    fun toItem() = Grade(
        id = id,
        dateTime = dateTime,
        name = name.valueSafe,
        date = date.value?.toKotlinLocalDate()?:dateTime.toLocalDateTime(TimeZone.UTC).date,
        accuracy = accuracy.value ?: 0.0,
        charactersPerMinute = charactersPerMinute.value ?: 0.0,
        report = report.valueSafe,
        letter = letter.valueSafe,
        memo = memo.valueSafe
    )
}
