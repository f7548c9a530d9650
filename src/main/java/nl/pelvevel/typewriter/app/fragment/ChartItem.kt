/*
 * One plotted result: days since chart start, accuracy and speed.
 */
package nl.pelvevel.typewriter.app.fragment

data class ChartItem(val day: Long, val accuracy: Double, val charactersPerMinute: Double)
