/*
 * Event marking a user as deleted; it carries no data, only its type.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
class UserDeleted : UserEvent
