/*
 * Lists the allowed font sizes, 12 to 40 in steps of 4, with default 36.
 */
package nl.pelvevel.typewriter.api

object FontSizes
{
	const val default = 36

	val supported = listOf(12, 16, 20, 24, 28, 32, 36, 40)
}
