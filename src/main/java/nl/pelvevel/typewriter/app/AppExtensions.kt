package nl.pelvevel.typewriter.app

import java.time.DayOfWeek
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Base64
import java.util.Locale
import javafx.event.EventTarget
import javafx.scene.control.DatePicker
import javafx.scene.image.Image
import javafx.scene.layout.BorderPane
import javafx.scene.layout.StackPane
import javafx.scene.web.WebView
import javafx.stage.Stage
import javafx.util.converter.LocalDateStringConverter
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaLocalDate
import nl.pelvevel.typewriter.app.fragment.MenuBarFragment
import tornadofx.UIComponent
import tornadofx.stackpane

val dutchLocale: Locale = Locale("nl", "NL")

private val dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", dutchLocale)
private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm", dutchLocale)
private val preciseDateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss", dutchLocale)

/**
 * An image from the resources, optionally scaled to fit a square of the given size.
 */
fun image(name: String): Image = Image(resourceUrl(name))

fun image(name: String, size: Double): Image = Image(resourceUrl(name), size, size, true, true)

private fun resourceUrl(name: String) = TypeWriterApp::class.java.getResource("/$name")!!.toExternalForm()

fun Instant.formatted(): String = dateTimeFormatter.format(toJavaInstant().atZone(ZoneId.systemDefault()))

fun Instant.formattedPrecisely(): String = preciseDateTimeFormatter.format(toJavaInstant().atZone(ZoneId.systemDefault()))

fun LocalDate.formatted(): String = toJavaLocalDate().formatted()

fun java.time.LocalDate.formatted(): String = dateFormatter.format(this)

fun DayOfWeek.formatted(): String = getDisplayName(TextStyle.FULL, dutchLocale)

val dateConverter = LocalDateStringConverter(dateFormatter, dateFormatter)

/**
 * A date picker keeps typed text uncommitted until Enter; this commits it when the editor loses
 * the focus, and restores the shown date when the text is not a date.
 */
fun textInputWorkaround(datePicker: DatePicker) {
    datePicker.editor.focusedProperty().addListener { _, _, focused ->
        if (!focused) {
            runCatching { datePicker.converter.fromString(datePicker.editor.text) }
                .onSuccess { datePicker.value = it }
                .onFailure { datePicker.editor.text = datePicker.converter.toString(datePicker.value) }
        }
    }
}

fun disableSelection(webView: WebView) {
    val css = "body { -webkit-user-select: none; }"
    webView.engine.userStyleSheetLocation =
        "data:text/css;charset=utf-8;base64," + Base64.getEncoder().encodeToString(css.toByteArray())
}

/**
 * The menu bar of the calling view above the content built by op.
 */
fun UIComponent.frame(op: StackPane.() -> Unit) = BorderPane().apply {
    top = MenuBarFragment(this@frame).root
    center = StackPane().apply(op)
}

fun EventTarget.typewriterpage(op: StackPane.() -> Unit) = stackpane(op = op)

/**
 * Opens the component in a modal window and hands that window to a StageAware component.
 */
fun openDialog(component: UIComponent): Stage? =
    component.openModal()?.also { stage -> (component as? StageAware)?.setStage(stage) }
