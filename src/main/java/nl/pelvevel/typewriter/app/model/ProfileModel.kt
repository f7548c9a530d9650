/*
 * Edit model for a user profile that mirrors each Profile field in a JavaFX property. Without
 * input, each property starts empty and photoAllowed starts false. toItem reads the properties
 * back into a new Profile.
 */
package nl.pelvevel.typewriter.app.model

import javafx.beans.property.SimpleBooleanProperty
import javafx.beans.property.SimpleObjectProperty
import javafx.beans.property.SimpleStringProperty
import java.time.LocalDate
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinLocalDate
import nl.pelvevel.typewriter.api.Profile
import tornadofx.ViewModel

class ProfileModel(val input: Profile? = null): ViewModel() {

    val fullName = SimpleStringProperty(this, "fullName", input?.fullName)
    val email = SimpleStringProperty(this, "email", input?.email)
    /**
     * Converted from Kotlin to java.time LocalDate here and back in toItem, so a missing birth
     * date stays null both ways.
     */
    val birthDate = SimpleObjectProperty<LocalDate>(this, "birthDate", input?.birthDate?.toJavaLocalDate())
    val address = SimpleStringProperty(this, "address", input?.address)
    val city = SimpleStringProperty(this, "city", input?.city)
    val postalCode = SimpleStringProperty(this, "postalCode", input?.postalCode)
    val phoneNumber = SimpleStringProperty(this, "phoneNumber", input?.phoneNumber)
    val classroom = SimpleStringProperty(this, "classroom", input?.classroom)
    val photoAllowed = SimpleBooleanProperty(this, "photoAllowed", input?.photoAllowed ?: false)

    fun toItem() = Profile(
        fullName = fullName.value,
        email = email.valueSafe,
        birthDate = birthDate.value?.toKotlinLocalDate(),
        address = address.valueSafe,
        city = city.valueSafe,
        postalCode = postalCode.valueSafe,
        phoneNumber = phoneNumber.valueSafe,
        classroom = classroom.valueSafe,
        photoAllowed = photoAllowed.value == true,

    )

}
