/*
 * Wraps a Settings value in JavaFX properties for a TornadoFX form, filling each property from the
 * input or, when the input or a field is null, from the api defaults. toItem reads the properties
 * back into a new Settings, applying the same defaults again to any property left empty.
 */
package nl.pelvevel.typewriter.app.model

import java.time.LocalDate

import javafx.beans.property.SimpleObjectProperty
import javafx.beans.property.SimpleSetProperty

import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinLocalDate

import nl.pelvevel.typewriter.api.DocumentType
import nl.pelvevel.typewriter.api.FontFamilies
import nl.pelvevel.typewriter.api.FontSizes
import nl.pelvevel.typewriter.api.Settings
import nl.pelvevel.typewriter.api.Standards
import nl.pelvevel.typewriter.api.TypeMode
import nl.pelvevel.typewriter.api.today

import tornadofx.ViewModel
import tornadofx.asObservable

class SettingsModel(val input: Settings? = null) : ViewModel() {
    /**
     * The property holds a java.time date, while Settings uses a kotlinx.datetime date, so it is
     * converted here and converted back in toItem; with no input it starts at today().
     */
    val startDate = SimpleObjectProperty<LocalDate>(this, "startDate", input?.startDate?.toJavaLocalDate() ?: today().toJavaLocalDate())
    val standards = SimpleObjectProperty<Standards>(this, "standards", input?.standards ?: Standards.default)
    /**
     * toMutableSet copies the input's set into a new observable set, so the form can add or remove
     * document types without changing the input's own set.
     */
    val documentMode = SimpleSetProperty<DocumentType>(this, "documentMode", (input?.documentMode ?: Settings.defaultDocumentMode).toMutableSet().asObservable())
    val typeMode = SimpleObjectProperty<TypeMode>(this, "typeMode", input?.typeMode ?: TypeMode.default)
    val fontFamily = SimpleObjectProperty<String>(this, "fontFamily", input?.fontFamily ?: FontFamilies.default)
    val fontSize = SimpleObjectProperty<Int>(this, "fontSize", input?.fontSize ?: FontSizes.default)

    // Empty properties fall back to the same defaults used when there is no input
    fun toItem(): Settings = Settings(
        startDate = startDate.value?.toKotlinLocalDate() ?: today(),
        standards = standards.value ?: Standards.default,
        documentMode = documentMode.value ?: Settings.defaultDocumentMode,
        typeMode = typeMode.value ?: TypeMode.default,
        fontFamily = fontFamily.value ?: FontFamilies.default,
        fontSize = fontSize.value ?: FontSizes.default)

}
