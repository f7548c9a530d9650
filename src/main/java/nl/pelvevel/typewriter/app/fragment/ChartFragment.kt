/*
 * Builds a window with two line charts showing a user's typing speed and accuracy over the most
 * recent 25 weeks, against an ideal line taken from the user's standards. The init block first
 * picks a start instant, then turns each later assignment result into a ChartItem counting days
 * since that start, then derives axis bounds from those items. That order matters because both
 * charts' axes read maxCpm and minAccuracy, which need chartItems.
 */
package nl.pelvevel.typewriter.app.fragment

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import javafx.beans.property.Property
import javafx.scene.chart.NumberAxis
import javafx.scene.layout.VBox
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.datetime.toJavaInstant
import nl.pelvevel.typewriter.api.Standards
import nl.pelvevel.typewriter.api.User
import nl.pelvevel.typewriter.app.Messages
import tornadofx.Fragment
import tornadofx.data
import tornadofx.linechart
import tornadofx.series
import tornadofx.vbox

class ChartFragment(user: Property<User>) : Fragment() {
    private val weeksToDisplay = 25L
    private val daysToDisplay = weeksToDisplay * 7L
    private val startDateTime: Instant
    private val chartItems: List<ChartItem>
    private val maxCpm: Double
    private val minAccuracy: Double
    override val root: VBox

    init {
        startDateTime = calculateStartDateTime(user.value)
        // Results at or before startDateTime are dropped by the strict isAfter, and a null user
        // gives an empty list.
        chartItems = user.value?.assignmentResults
            ?.filter { it.dateTime.toJavaInstant().isAfter(startDateTime) }
            ?.map {
                ChartItem(
                    Duration.between(startDateTime, it.dateTime.toJavaInstant())
                        .toDays(), it.accuracy, it.charactersPerMinute
                )
            }
            ?: emptyList()
        // With no items this is 0.0, which the axis later raises to 180; a top speed of 212.4
        // gives 213.
        maxCpm = ceil(chartItems.maxOfOrNull { it.charactersPerMinute } ?: 0.0)
        minAccuracy = floor(chartItems.minOfOrNull { it.accuracy } ?: 50.0)
        title = Messages["chart"]
        root = vbox {
            val standards = user.value?.settings?.standards ?: Standards.default
            // The y-axis top is clamped to 180..500, so a 620 cpm result draws off the chart at
            // 500.
            linechart(
                Messages["cpm"],
                NumberAxis(Messages["weeks"], 0.0, weeksToDisplay.toDouble(), 1.0),
                NumberAxis(Messages["cpm"], 0.0, maxCpm.coerceIn(180.0, 500.0), 30.0)
            ) {
                series(Messages["actual"]) {
                    // Integer division plots results at whole weeks: day 13 lands on week 1.
                    chartItems.forEach { data((it.day / 7), it.charactersPerMinute) }
                }
                series(Messages["ideal"]) {
                    // The ideal speed climbs in a straight line from 30 at week 0 to the required
                    // speed at week 25.
                    data(0, 30)
                    data(weeksToDisplay, standards.requiredCharactersPerMinute)
                }
            }
            linechart(
                Messages["accuracy"],
                NumberAxis(Messages["weeks"], 0.0, weeksToDisplay.toDouble(), 1.0),
                NumberAxis(Messages["percentcorrect"], minAccuracy.coerceAtLeast(50.0), 100.0, 10.0)
            ) {
                series(Messages["actual"]) {
                    chartItems.forEach { data((it.day / 7), it.accuracy) }
                }
                series(Messages["ideal"]) {
                    data(0, standards.requiredAccuracy)
                    data(weeksToDisplay, standards.requiredAccuracy)
                }
            }
        }
    }

    private fun calculateStartDateTime(user: User?): Instant {
        val dateTimes = user?.assignmentResults?.map { it.dateTime.toJavaInstant() }
        val startDateTime = dateTimes?.minOrNull() ?: Instant.now()
        val endDateTime = dateTimes?.maxOrNull() ?: Instant.now()
        // If results span over 175 days, the start is 175 days before the latest one. Otherwise it
        // is one second before the earliest, so that result passes the isAfter filter.
        return if (Duration.between(startDateTime, endDateTime).toDays() > daysToDisplay)
            endDateTime.minus(daysToDisplay, ChronoUnit.DAYS)
        else
            startDateTime.minusSeconds(1L)
    }
}
