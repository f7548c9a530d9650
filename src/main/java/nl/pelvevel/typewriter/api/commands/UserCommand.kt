/*
 * Sealed Command subtype; its implementers sit in this package and expose userId.
 */
package nl.pelvevel.typewriter.api.commands

import java.util.UUID

sealed interface UserCommand : Command {
    val userId: UUID
}
