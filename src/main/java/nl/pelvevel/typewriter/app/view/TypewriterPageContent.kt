/*
 * Fills a stack pane with the home page's welcome content: a centered vertical box holding a
 * nested stack pane configured from the home view, then a flow pane with the course introduction
 * as one text flow. Each text call adds its own Text node in call order, and headings take styles
 * passed as configuration lambdas.
 */
package nl.pelvevel.typewriter.app.view

import javafx.geometry.Pos
import javafx.scene.layout.StackPane
import javafx.scene.text.FontWeight
import tornadofx.flowpane
import tornadofx.stackpane
import tornadofx.style
import tornadofx.text
import tornadofx.textflow
import tornadofx.vbox

class TypewriterPageContent(private val homeView: HomeView) :
    (StackPane) -> Unit {
    override fun invoke(typewriterPage: StackPane) {
        // Zero spacing between children, and both the upper stack pane and the flow pane are
        // centered in the box.
        typewriterPage.vbox(0.0, Pos.CENTER) {
            stackpane(op = HomeViewStackConfig(homeView))
            flowpane {
                // Passing false replaces the flow pane's inline style with the shared centered
                // style rather than appending to it.
                style(false, HomeViewCenteredStyle)
                textflow {
                    // Line breaks live inside the strings: a trailing double newline leaves an
                    // empty line before the next section, and a single one just ends the line.
                    text("Welkom bij de computer typecursus 'Typewriter' van QR&S Opleidingen te Voorbeeldstad.\n\n")
                    text("Wat leer je in deze cursus\n", HomeViewTitleStyle)
                    text("- met 10 vingers goed en snel typen\n")
                    text("- een brief, verslag en memo in de goede indeling maken\n\n")
                    text("Hoe leer je dit\n", HomeViewSubtitleStyle)
                    text("- met 'Typewriter', het programma dat QR&S zelf heeft laten ontwikkelen.\n\n")
                    text("Klassikale lessen\n", HomeViewLabelStyle)
                    text("- je krijgt 11 keer les (een les duurt 1,5 uur) van een eigen type juf of meester.\n")
                    text("of\n")
                    text("- je krijgt 17 keer les (les duurt 1 uur) van een eigen type juf of meester\n")
                    text("Deze lessen zijn direct na schooltijd en meestal op je eigen school.\n\n")
                    text("Lessen onder schooltijd\n", HomeViewFooterStyle)
                    text("- je krijgt 22 lessen onder schooltijd, deels van je eigen juf of meester en deels van de type juf of type meester van QR&S\n\n")
                    // These two headings get bold weight inline instead of a shared style object,
                    // so they do not change when the shared heading styles do.
                    text("Online lessen\n") { style(false) { fontWeight = FontWeight.BOLD } }
                    text("- je volgt thuis, met begeleiding van je eigen online typecoach, in je eigen tempo de type lessen.\n\n")
                    text("Thuis\n") { style(false) { fontWeight = FontWeight.BOLD } }
                    text("- je logt net als tijdens de typelessen in op 'Typewriter' en maakt hierin al je oefeningen\n\n")
                    text("Succes en veel plezier met de cursus")
                }
            }
        }
    }
}
