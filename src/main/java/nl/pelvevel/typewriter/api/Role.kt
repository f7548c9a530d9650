/*
 * Roles are declared from least to most access, and the role comparisons and claims rely on this
 * order.
 */
package nl.pelvevel.typewriter.api

import kotlinx.serialization.Serializable

@Serializable
enum class Role {
    Blocked,
    Demo,
    User,
    Teacher,
    Employee,
    Admin,
}
