/*
 * Marks a domain object that is identified by a UUID id.
 */
package nl.pelvevel.typewriter.api

import java.util.UUID

interface DomainEntity
{
	val id: UUID
}
