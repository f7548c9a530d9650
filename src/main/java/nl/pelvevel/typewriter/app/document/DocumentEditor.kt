/*
 * An HTMLEditor with a minimal toolbar, whose content is read and written as TextContent. Each
 * time a skin is set, the top toolbar is hidden. A listener then trims the bottom toolbar to the
 * font menu, bold, italic and underline, and cuts the font and size boxes down to supported
 * values. HTML written to the editor gets a style rule that removes paragraph and div margins and
 * padding.
 */
package nl.pelvevel.typewriter.app.document

import javafx.application.Platform
import javafx.collections.ListChangeListener
import javafx.scene.Node
import javafx.scene.control.ComboBox
import javafx.scene.control.Skin
import javafx.scene.control.SkinBase
import javafx.scene.control.ToolBar
import javafx.scene.layout.GridPane
import javafx.scene.web.HTMLEditor
import nl.pelvevel.typewriter.api.FontFamilies
import nl.pelvevel.typewriter.api.FontSizes
import nl.pelvevel.typewriter.api.TextContent
import nl.pelvevel.typewriter.app.html

class DocumentEditor: HTMLEditor() {

    var textContent: TextContent
        get() = TextContent.ofHtml(htmlText ?: "")
        set(value) {
            htmlText = editable(value.html().content)
        }

    init {
        skinProperty().addListener { _, _, skin ->
            skin?.let(::configureSkin)
        }
        // The skin may already exist before the listener was added, so it is configured now as
        // well.
        skin?.also(::configureSkin)
        textContent = TextContent.EMPTY
        prefHeight = 300.0
    }

    // Hides the first toolbar and restricts the second one to the allowed controls.
    private fun configureSkin(skin: Skin<*>) {
        val skinBase = skin as SkinBase<*>
        // Throws if the skin has no GridPane child.
        val gridPane = skinBase.children.filterIsInstance<GridPane>().first()
        gridPane.children.filterIsInstance<ToolBar>().also { toolbars ->
            toolbars.first().also { toolbar ->
                toolbar.isVisible = false
                toolbar.isManaged = false
            }
            toolbars.last().also { toolbar ->
                toolbar.items.addListener(ToolbarItemListener("font-menu-button", "html-editor-bold", "html-editor-italic", "html-editor-underline"))
            }
        }
    }

    // Hides toolbar items without an allowed style class (and the paragraph-format box),
    // and limits the remaining combo boxes to the supported fonts and sizes.
    class ToolbarItemListener(private vararg val allowedStyleClasses: String): ListChangeListener<Node> {
        override fun onChanged(c: ListChangeListener.Change<out Node>) {
            Platform.runLater {
                // A node is hidden if none of its style classes is allowed, or if it is a combo
                // box offering "Paragraph".
                c.list.filter { node ->
                    node.styleClass.none(allowedStyleClasses::contains) || (node is ComboBox<*> && "Paragraph" in node.items)
                }.forEach { node ->
                    node.isVisible = false
                    node.isManaged = false
                }
                c.list.filterIsInstance<ComboBox<*>>().forEach { comboBox ->
                    comboBox.items.removeIf { item -> item !in FontFamilies.supported && item !in FontSizes.supported.map { "$it pt" } }
                    comboBox.selectionModel.selectFirst()
                }
            }
        }
    }

    private fun editable(html: String): String {
        // Full documents get the style inserted before </head>, or stay unchanged if there is no
        // </head>. Fragments such as "<p>x</p>" are wrapped in a new document.
        return if (html.endsWith("</html>")) {
            html.replace("</head>", "<style>p,div { padding: 0; margin: 0; }</style></head>")
        } else """<html><head><title></title><style>p,div { padding: 0; margin: 0; }</style></head><body>$html</body></html>"""
    }

}
