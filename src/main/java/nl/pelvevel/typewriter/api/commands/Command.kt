/*
 * Sealed command root: its direct implementers must share this package and module.
 */
package nl.pelvevel.typewriter.api.commands

sealed interface Command
