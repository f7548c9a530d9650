/*
 * Program entry point: hands the arguments to TornadoFX, which starts TypeWriterApp.
 */
package nl.pelvevel.typewriter.app

import tornadofx.launch

fun main(args: Array<String>) = launch<TypeWriterApp>(args)
