/*
 * Base checked exception for login failures; subtypes narrow the cause.
 */
package nl.pelvevel.typewriter.app.controller

open class LoginException(message: String? = null, cause: Throwable? = null): Exception(message, cause)
