/*
 * Defines a title CSS class with a blue background and 26-pixel text.
 */
package nl.pelvevel.typewriter.app

import javafx.scene.paint.Color
import tornadofx.*

class TypeWriterStylesheet : Stylesheet() {
    val title by cssclass()

    init {
        title {
            backgroundColor = multi(Color.web("#4F80BC"))
            fontSize = 26.px
        }
    }
}
