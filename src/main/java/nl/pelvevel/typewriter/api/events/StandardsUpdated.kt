package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable
import nl.pelvevel.typewriter.api.Standards

/** A [User] standards have changed. */
@Serializable
data class StandardsUpdated(val standards: Standards) : UserEvent
