/*
 * Lists the font family names on offer, with a default taken from that list.
 */
package nl.pelvevel.typewriter.api

object FontFamilies
{
	const val default = "Comic Sans MS"

	val supported = listOf("Arial", "Arial Black", "Calibri", "Comic Sans MS", "Courier New", "Georgia", "Lucida Sans Unicode", "Times New Roman", "Trebuchet MS", "Verdana")
}
