/*
 * Builds WebView nodes that are 550 pixels wide with selection disabled. Each one either loads a
 * bundled asset page from the configured base URL or renders given text content as HTML.
 */
package nl.pelvevel.typewriter.app.controller

import javafx.scene.Parent
import javafx.scene.web.WebView
import nl.pelvevel.typewriter.api.TextContent
import nl.pelvevel.typewriter.app.TypeWriterConfig
import nl.pelvevel.typewriter.app.disableSelection
import nl.pelvevel.typewriter.app.html
import tornadofx.Controller

class TypeWriterController: Controller() {

    fun renderHtml(path: String): Parent = WebView().apply {
        maxWidth = 550.0
        disableSelection(this)
        engine.load("${TypeWriterConfig.baseUrl}/assets/$path")
    }

    fun renderText(textContent: TextContent?): Parent = WebView().apply {
        maxWidth = 550.0
        disableSelection(this)
        // A null textContent loads an empty page.
        engine.loadContent(textContent?.html()?.content ?: "")
    }
}
