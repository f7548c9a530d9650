/*
 * Event marking a user as restored; like the deletion event, it holds no fields.
 */
package nl.pelvevel.typewriter.api.events

import kotlinx.serialization.Serializable

@Serializable
class UserRestored : UserEvent
