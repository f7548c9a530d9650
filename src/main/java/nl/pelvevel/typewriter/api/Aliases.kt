/*
 * Supplies the current instant and local date, plus UUID aliases used as identifiers.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun now(): Instant = Clock.System.now()

/**
 * Uses the host's default time zone, so two hosts may report different dates near midnight.
 */
fun today(): LocalDate = now().toLocalDateTime(TimeZone.currentSystemDefault()).date

typealias Id = UUID
typealias RecipientId = UUID
