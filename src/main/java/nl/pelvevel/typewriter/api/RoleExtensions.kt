@file:JvmName("RoleKt")

package nl.pelvevel.typewriter.api

// Names of this role and every lower role, leaving out Blocked and Demo.
val Role.claims: List<String>
    get() = Role.values().filter {
        (it !in listOf(Role.Blocked, Role.Demo)) &&
                (it.ordinal <= this.ordinal)
    }.map { it.name }

/**
 * Compares by declaration order, so Teacher, Employee and Admin all count as teachers.
 */
fun Role.isTeacher(): Boolean = this > Role.User
fun Role.isEmployee(): Boolean = this > Role.Teacher
fun Role.isAdmin(): Boolean = this == Role.Admin
