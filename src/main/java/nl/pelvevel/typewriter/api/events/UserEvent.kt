/*
 * Common marker type for the user created, deleted and restored events.
 */
package nl.pelvevel.typewriter.api.events

interface UserEvent
