/*
 * Edit model for a certificate that binds its number and chosen grade as JavaFX properties. toItem
 * rebuilds a Certificate that keeps the input's date and stores only the grade's id, so no grade
 * gives a null gradeId.
 */
package nl.pelvevel.typewriter.app.model

import javafx.beans.property.SimpleObjectProperty
import javafx.beans.property.SimpleStringProperty
import nl.pelvevel.typewriter.api.Certificate
import nl.pelvevel.typewriter.api.Grade
import tornadofx.ViewModel

class CertificateModel(val input: Certificate? = null, grade: Grade? = null): ViewModel() {

    val number = SimpleStringProperty(this, "number", input?.number)
    val grade = SimpleObjectProperty(this, "grade", grade)

    fun toItem() = Certificate(
        number = number.valueSafe,
        date = input?.date,
        gradeId = grade.value?.id
    )

}
