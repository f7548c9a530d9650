/*
 * Login failure raised when the login attempt got a 401 response.
 */
package nl.pelvevel.typewriter.app.controller

class InvalidCredentialsException(message: String? = null, cause: Throwable? = null): LoginException(message, cause)
